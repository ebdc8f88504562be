// Stand-in for the Minecraft server's Bukkit API, holding only what this plug-in calls.
// Each thing a player is shown goes to the screen as one line, e.g. "bob [action bar]: text".
package org.bukkit.entity;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.StringJoiner;
import java.util.function.Consumer;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit, closing a menu here fires no InventoryCloseEvent.
 */
public class Player implements CommandSender {

    private final String name;
    private final Set<String> permissions;
    private final Consumer<String> screen;
    private final Inventory inventory = new Inventory(36, "Inventory");
    private InventoryView view;

    public Player(String name, Collection<String> permissions, Consumer<String> screen) {
        this.name = name;
        this.permissions = new HashSet<>(permissions);
        this.screen = screen;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public boolean isOnline() {
        return Bukkit.getOnlinePlayers().contains(this);
    }

    public void sendMessage(String message) {
        screen.accept(name + ": " + message);
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {

        public void sendMessage(ChatMessageType type, BaseComponent... components) {
            screen.accept(name + (type == ChatMessageType.ACTION_BAR ? " [action bar]: " : ": ") + BaseComponent.toPlainText(components));
        }
    }

    public void playSound(Player at, Sound sound, float volume, float pitch) {
        screen.accept(name + " [sound]: " + sound + " " + volume + " " + pitch);
    }

    public Inventory getInventory() {
        return inventory;
    }

    // The menu this player has open, or null.
    public InventoryView getOpenInventory() {
        // This stub gives null when no menu is open, whereas Bukkit always gives a view, at least
        // the player's own inventory.
        return view;
    }

    public InventoryView openInventory(Inventory menu) {
        StringJoiner items = new StringJoiner(", ");
        for (int i = 0; i < menu.getSize(); i++) {
            ItemStack item = menu.getItem(i);
            if (item != null) {
                items.add(i + " " + item.getType() + " \"" + item.getItemMeta().getDisplayName() + "\"");
            }
        }
        screen.accept(name + " opens \"" + menu.getTitle() + "\": " + items);
        view = new InventoryView(menu);
        return view;
    }

    public void closeInventory() {
        if (view != null) {
            view = null;
            screen.accept(name + " closes the menu");
        }
    }
}
