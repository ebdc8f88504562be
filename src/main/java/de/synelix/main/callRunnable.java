/*
 * Records a ring in both maps, then starts a task that runs every 20 ticks and rings the target.
 * The ring ends when it is accepted or declined, which removes the entries, or when the configured
 * duration runs out, at which point the task clears the entries itself. Either way the task then
 * cancels.
 */
package de.synelix.main;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class callRunnable {

    public static void calling(Player player, Player target) {

        callList.ringList.put(player, target);
        callList.targetList.put(target, player);


        // A delay of 0 makes the first run happen at once, so the first ring is not delayed.
        new BukkitRunnable() {
            int timer = 0;

            public void run() {

                // The task stops only once both entries are gone, as happens after accept or
                // decline.
                if (!callList.ringList.containsKey(player) && !callList.targetList.containsKey(target)) {
                    callList.ringList.remove(player, target);
                    callList.targetList.remove(target, player);
                    cancel();
                } else {
                    // calling.duration counts runs of about one second each. For example, 30 means
                    // the target rings for about 30 seconds.
                    if (timer < getConfig.getDuration("calling.duration")) {

                        if (timer == 0) {
                            target.playSound(target, getConfig.getSound("calling.sound"), getConfig.getVolume("calling.volume"), getConfig.getPitch("calling.pitch"));
                        }

                        timer++;
                        // timer is increased before this check, so reminders come on runs 3, 6, 9
                        // and so on. With a duration of 30, the last reminder is at timer 30.
                        if (timer % 3 == 0) { //every 3 seconds
                            target.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent("§c" + player.getDisplayName() + " calling..."));
                            target.playSound(target, getConfig.getSound("calling.sound"), getConfig.getVolume("calling.volume"), getConfig.getPitch("calling.pitch"));
                        }

                    } else {
                        // The two-argument remove only deletes an entry still mapped to this exact
                        // pair.
                        callList.ringList.remove(player, target);
                        callList.targetList.remove(target, player);
                        cancel();
                    }
                }
            }
        }.runTaskTimer(Main.getPlugin(), 0, 20);
    }
}
