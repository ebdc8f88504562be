package de.synelix.main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /phone gives the player who runs it a phone.
 */
public class PhoneCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only a player has an inventory to hold the phone.
        if (sender instanceof Player) {
            ((Player) sender).getInventory().addItem(ItemManager.phoneItem());
        }
        return true;
    }
}
