// Stand-in for the Minecraft server's Bukkit API, holding only what this plug-in calls.
package org.bukkit.command;

public interface CommandSender {
}
