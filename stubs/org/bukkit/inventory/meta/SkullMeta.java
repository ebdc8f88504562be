// Stand-in for the Minecraft server's Bukkit API, holding only what this plug-in calls.
package org.bukkit.inventory.meta;

import java.util.Objects;

import org.bukkit.entity.Player;

public class SkullMeta extends ItemMeta {

    private String owner;

    public boolean setOwningPlayer(Player player) {
        owner = player.getName();
        return true;
    }

    @Override
    public boolean equals(Object other) {
        return super.equals(other) && Objects.equals(owner, ((SkullMeta) other).owner);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), owner);
    }
}
