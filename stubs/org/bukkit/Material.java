// Stand-in for the Minecraft server's Bukkit API, holding only what this plug-in calls.
package org.bukkit;

public enum Material {
    PLAYER_HEAD, PAPER, ELYTRA, GRAY_STAINED_GLASS_PANE, LIME_STAINED_GLASS_PANE, RED_STAINED_GLASS_PANE, BARRIER
}
