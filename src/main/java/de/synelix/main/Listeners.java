/*
 * Drives the phone from the player's side: using the phone item opens a menu chosen by the
 * player's call state, and clicks in the menus change that state. Every menu has the title " ",
 * and items are told apart by type and display name. Clicking a player head starts a ring through
 * callRunnable.calling. Accept moves the pair from ringList/targetList into openCalls under a
 * shared random id, decline clears the ring entries, and quit removes every online holder of the
 * call id.
 */
package de.synelix.main;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class Listeners implements Listener {
    @EventHandler
    public void interact(PlayerInteractEvent event) {
        Player player = event.getPlayer();

        ItemStack item = event.getItem();

        // The held stack must equal ItemManager.phoneItem() by ItemStack.equals, so any other item
        // is ignored.
        if (item != null && item.equals(ItemManager.phoneItem())) {

            if (player.hasPermission("phone.use")) {

                // ringList keys are callers. A caller whose ring is still pending only gets a red
                // action-bar notice.
                if (callList.ringList.containsKey(player)) {
                    player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent("§c" + player.getDisplayName() + "[X]"));
                } else if (callList.ringList.containsValue(player)) { //player is target

                    // targetList maps a target to its caller. The caller's name is passed so the
                    // accept menu can show the caller's head.
                    String head = callList.targetList.get(player).getName();

                    player.openInventory(MenuManager.acceptMenu(head));

                } else if (callList.openCalls.containsKey(player)) { // player is in call

                    player.openInventory(MenuManager.quitMenu());

                } else {
                    //Open Phone Menu
                    player.openInventory(MenuManager.mainMenu());
                }
            } else {
                player.sendMessage("§cNo permission!");
            }
        }
    }

    @EventHandler
    public void invClick(InventoryClickEvent event) {

        try {

            Player player = (Player) event.getWhoClicked();
            // All MenuManager inventories use this title. Cancelling keeps items from being taken
            // out of any of them.
            if (event.getView().getTitle().equals(" ")) {
                event.setCancelled(true);

                ItemStack item = event.getCurrentItem();

                if (getConfig.getBoolean("menu.clicksound")) {

                    // Placeholder panes are the only items that make no click sound.
                    if (!item.equals(ItemManager.placeHolder())) {
                        player.playSound(player, getConfig.getSound("menu.sound"), getConfig.getVolume("menu.volume"), getConfig.getPitch("menu.pitch"));
                    }
                }

                // Heads other than the List button come from the player list, and their display
                // name is used as the player name for the lookup.
                if (item.getType().equals(Material.PLAYER_HEAD) && !item.getItemMeta().getDisplayName().equalsIgnoreCase("§3List")) {

                    Player target = Bukkit.getPlayer(item.getItemMeta().getDisplayName());

                    // The target must be online, carry a phone and not be the clicker. It must
                    // then also be out of airplane mode, hold phone.use, and be neither ringing
                    // nor being rung. Every failed check shows the same red "[X]" action bar.
                    if (target.isOnline() && target.getInventory().contains(ItemManager.phoneItem()) && !target.equals(player)) {

                        if (!callList.airplane.contains(target)) {

                            if (target.hasPermission("phone.use")) {

                                if (callList.ringList.containsKey(target) || callList.ringList.containsValue(target)) {

                                    player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent("§c" + target.getDisplayName() + "[X]"));
                                } else {
                                    // calling records the ring in both maps and starts the ringing
                                    // task. The menu is closed so the caller stays on the phone
                                    // item's normal flow.
                                    callRunnable.calling(player, target);
                                    player.closeInventory();
                                }
                            } else {
                                player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent("§c" + target.getDisplayName() + "[X]"));
                            }
                        } else {
                            player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent("§c" + target.getDisplayName() + "[X]"));
                        }
                    } else {
                        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent("§c" + target.getDisplayName() + "[X]"));
                    }
                }

                // This runs after the head branch as well. Player names do not match any case, so
                // only the control buttons act here.
                switch (item.getItemMeta().getDisplayName()) {

                    case "§aaccept":
                        // Math.random gives a value in [0,1) that both parties store. ChatListener
                        // and the quit case match partners by equals on this value.
                        double newCallId = Math.random();
                        // The clicker is the target: targetList gives the caller, and ringList of
                        // that caller gives the target back.
                        Player caller = callList.targetList.get(player);
                        Player target = callList.ringList.get(caller);

                        callList.openCalls.put(caller, newCallId);
                        callList.openCalls.put(target, newCallId);

                        // With both ring entries gone, the ringing task in callRunnable cancels
                        // itself on its next run.
                        callList.targetList.remove(player);
                        callList.ringList.remove(caller);

                        player.playSound(player, getConfig.getSound("accept.sound"), getConfig.getVolume("accept.volume"), getConfig.getPitch("accept.pitch"));
                        player.closeInventory();
                        break;

                    case "§cdecline":
                        Player declinedCaller = callList.targetList.get(player);

                        callList.targetList.remove(player);

                        player.playSound(player, getConfig.getSound("decline.sound"), getConfig.getVolume("decline.volume"), getConfig.getPitch("decline.pitch"));

                        // Removing both entries ends the ringing task just as accept does.
                        callList.ringList.remove(declinedCaller);
                        player.closeInventory();
                        break;

                    case "§3List":
                        player.openInventory(MenuManager.playerList());
                        break;

                    case "§cAirplane Mode":

                        // Toggles airplane mode. Players in it are rejected as call targets by the
                        // head branch above.
                        if (callList.airplane.contains(player)) {
                            callList.airplane.remove(player);

                            player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent("§cAP-OFF"));
                        } else {
                            callList.airplane.add(player);

                            player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent("§cAP-ON"));

                        }
                        break;

                    case "§cQUIT":
                        // Every online player holding this id, the clicker included, gets the
                        // closed notice and the decline sound, and is then removed from openCalls.
                        Double callId = callList.openCalls.get(player);

                        player.playSound(player, Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 0.5f, 0.5f);


                        for (Player players : Bukkit.getOnlinePlayers()) {
                            if (callId.equals(callList.openCalls.get(players))) {

                                callList.openCalls.remove(callId, players);

                                players.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent("§cCall-Closed"));

                                players.playSound(players, getConfig.getSound("decline.sound"), getConfig.getVolume("decline.volume"), getConfig.getPitch("decline.pitch"));

                                callList.openCalls.remove(players);
                            }
                        }
                        player.closeInventory();
                }
            }

        } catch (NullPointerException exception) { }
    }
}
