/*
 * Routes chat from players in a call only to others holding the same call id in
 * callList.openCalls, and cancels the public broadcast for them. It finds out whether the partner
 * is still there by counting online players who hold that id. When a player quits, their entry is
 * dropped so that the partner's next message closes the call.
 */
package de.synelix.main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class ChatListener implements Listener {

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {

        Player player = event.getPlayer();

        // Players who are not in a call chat normally, and the event is left untouched.
        if (callList.openCalls.containsKey(player)) {

            Double callId = callList.openCalls.get(player);

            List<Player> playerList = new ArrayList<Player>();

            // The count includes the chatter, so a size of 1 means nobody else shares the id.
            for (Player players : Bukkit.getOnlinePlayers()) {
                if (callId.equals(callList.openCalls.get(players))) {

                    playerList.add(players);
                }
            }

            // Only the chatter still holds the call id once the partner has left, so the call is
            // closed and the message goes to the public chat.
            if (playerList.size() == 1) {
                callList.openCalls.remove(player);

                player.sendMessage("§cCall closed!");
                player.playSound(player, Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 0.5f, 0.5f);
                playerList.clear();
            }

            String message = event.getMessage();

            // Only the event's recipients are checked. Each one sharing the id gets the formatted
            // line, and cancelling the event hides the public copy. After the close above, the
            // chatter no longer holds the id, so nobody matches and the message stays public.
            for (Player players : event.getRecipients()) {

                if (callId.equals(callList.openCalls.get(players))) {

                    players.sendMessage(getConfig.messageFormat(player.getDisplayName(), message));
                    event.setCancelled(true);
                }
            }
        }
    }

    @EventHandler
    public void quit(PlayerQuitEvent event) {
        Player player = event.getPlayer();

        // Removing the quitter is what lets the remaining partner's next chat see a count of 1.
        if (callList.openCalls.containsKey(player)) {
            callList.openCalls.remove(player);
        }
    }
}
