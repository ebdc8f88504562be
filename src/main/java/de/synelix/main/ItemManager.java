package de.synelix.main;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Builds the phone and the menu buttons. Listeners tells the buttons apart by their display names,
 * colour codes included, so these names must match its switch.
 */
public class ItemManager {

    // Read by PhoneListeners.
    public static ItemStack holder = placeHolder();
    public static ItemStack acceptCall = acceptCall();
    public static ItemStack declineCall = declineCall();
    public static ItemStack quitCall = quitCall();

    public static ItemStack phoneItem() {
        ItemStack item = named(Material.PAPER, "§6Phone");
        ItemMeta meta = item.getItemMeta();
        // PhoneListeners recognises the phone by this value.
        meta.setCustomModelData(1234560);
        item.setItemMeta(meta);
        return item;
    }

    public static ItemStack List() {
        return named(Material.PLAYER_HEAD, "§3List");
    }

    public static ItemStack planeMode() {
        return named(Material.ELYTRA, "§cAirplane Mode");
    }

    public static ItemStack placeHolder() {
        return named(Material.GRAY_STAINED_GLASS_PANE, " ");
    }

    public static ItemStack playerSkull(Player player) {
        ItemStack item = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta meta = (SkullMeta) item.getItemMeta();
        meta.setOwningPlayer(player);
        // The head is named exactly after the player, who is looked up again by this name.
        meta.setDisplayName(player.getName());
        item.setItemMeta(meta);
        return item;
    }

    public static ItemStack acceptCall() {
        return named(Material.LIME_STAINED_GLASS_PANE, "§aaccept");
    }

    public static ItemStack declineCall() {
        return named(Material.RED_STAINED_GLASS_PANE, "§cdecline");
    }

    public static ItemStack quitCall() {
        return named(Material.BARRIER, "§cQUIT");
    }

    private static ItemStack named(Material material, String name) {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        return item;
    }
}
