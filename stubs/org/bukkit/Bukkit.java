// Stand-in for the Minecraft server's Bukkit API, holding only what this plug-in calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    // Set anew by Console each time the server starts.
    static final List<Player> online = new ArrayList<>();
    static PluginManager pluginManager;
    static BukkitScheduler scheduler;

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }

    public static Collection<Player> getOnlinePlayers() {
        return Collections.unmodifiableList(online);
    }

    // The exact name first (ignoring case), else the shortest name that starts with it.
    public static Player getPlayer(String name) {
        Player found = null;
        for (Player player : online) {
            String lower = player.getName().toLowerCase();
            if (lower.equals(name.toLowerCase())) {
                return player;
            }
            if (lower.startsWith(name.toLowerCase()) && (found == null || lower.length() < found.getName().length())) {
                found = player;
            }
        }
        return found;
    }

    public static Inventory createInventory(InventoryHolder holder, int size, String title) {
        return new Inventory(size, title);
    }
}
