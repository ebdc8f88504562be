/*
 * Runs a player-to-player phone. Holding the item with the phone's custom model data opens a menu,
 * and picking a head in the player list starts a ring. The callee accepts by typing "yes" in chat,
 * and from then on chat between the two is relayed privately until one quits the call or leaves. A
 * pending ring is stored in callingMap as callee to caller, and an accepted call is stored in
 * callMap in both directions. The click handler, the chat handler and a repeating ring task all
 * read these maps, and the chat handler moves an entry from the first to the second.
 */
package de.synelix.main;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class PhoneListeners implements Listener {
	
	/**
	 * Holds an active call in both directions (each party maps to the other), so either side can
	 * look up its partner by its own key. Both maps are also changed on the chat thread, so they are
	 * synchronized.
	 */
	private Map<Player, Player> callMap = Collections.synchronizedMap(new HashMap<>());
	/**
	 * Pending rings, keyed by the callee with the caller as value; an entry is added when a ring
	 * starts and removed on acceptance in chat or when the ring task times out.
	 */
	private Map<Player, Player> callingMap= Collections.synchronizedMap(new HashMap<>());
	/**
	 * The group-call menu last built by itemClick; it is shared by all players and replaced
	 * whenever anyone builds a new one, so only the newest instance matches on click.
	 */
	public static Inventory callInv;
	/**
	 * These two maps hold the per-player menus opened by onInteract; each open replaces the
	 * player's previous entry, and itemClick compares the clicked inventory with the clicker's
	 * entry.
	 */
	private static HashMap<Player, Inventory> callQuit = new HashMap<>();
	private static HashMap<Player, Inventory> callAccept = new HashMap<>();
	
	/**
	 * Acts only for an item with this exact custom model data, and chooses the menu in a fixed
	 * order: an active call shows the quit menu, a pending incoming ring shows decline and accept,
	 * otherwise the phone menu opens; only this last case cancels the interaction.
	 */
	@EventHandler
	public void onInteract(PlayerInteractEvent event) {
		// #### Phone Gui ###
		if (event.getItem() != null && event.getItem().getItemMeta().hasCustomModelData() && event.getItem().getItemMeta().getCustomModelData() == 1234560) {
			Player player = event.getPlayer();
			
			//# CHECKS 
			if (callMap.containsKey(player)) {
				Player target =  callMap.get(player);
				Inventory inv = Bukkit.createInventory(null, 27, target.getDisplayName());
				inv.setItem(2, ItemManager.quitCall);
				player.openInventory(inv);
				// Kept per player so the click handler can recognise this menu by equality.
				callQuit.put(player, inv);
			}else 
			if(callingMap.containsKey(player)) {
				// callingMap is keyed by the callee, so only the player being rung reaches this
				// branch, not the caller.
				Player target =  callingMap.get(player);
				Inventory inv = Bukkit.createInventory(null, 27, target.getDisplayName());
				inv.setItem(1, ItemManager.declineCall);
				inv.setItem(7, ItemManager.acceptCall);
				player.openInventory(inv);
				callAccept.put(player, inv);
			
			} else {
				player.sendMessage("Ring!");
				player.openInventory(MenuManager.phoneGui);
				event.setCancelled(true);
			}
			
		}
		
	}
	
	/**
	 * Dispatches on which menu was clicked, testing the phone menu, the player list, the
	 * group-call menu, then the clicker's own quit and accept menus, in that order.
	 */
	@EventHandler
	public void itemClick(InventoryClickEvent event)throws java.lang.NullPointerException {
		if (event.getInventory().equals(MenuManager.phoneGui)) {
			// Empty slots and items named " " are fillers; clicking them is cancelled.
			if(event.getCurrentItem() == null || event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(" ")) {
				event.setCancelled(true);
			}else if(event.getSlot() == 11) {
				event.getWhoClicked().openInventory(MenuManager.playerList);
			}else {
			Inventory inv = Bukkit.createInventory(null, 54, "§6GroupCall");
			// place holders in the first and last column of each row
			for (int i = 0; i<inv.getSize(); i++ ) {
				inv.setItem(i,ItemManager.holder);
				// Each pass advances i by nine in total (eight here, one in the loop header), so
				// holders land on 0 and 8, 9 and 17, up to 45 and 53, and the loop stops at 54.
				i++;
				i++;
				i++;
				i++;
				i++;
				i++;
				i++;
				i++;
				inv.setItem(i, ItemManager.holder);
			}
			callInv = inv;
			event.getWhoClicked().openInventory(inv);
			} 
		} else if(event.getInventory().equals(MenuManager.playerList)) {
			
			if(event.getCurrentItem() == null || event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(" ")) {
			
			} else {
				
			//Variabeln
			Player player = (Player)event.getWhoClicked();
			// The head's display name is the player name that onLeave sets, so it resolves back to
			// the online player the head shows.
			Player target = Bukkit.getPlayer(event.getCurrentItem().getItemMeta().getDisplayName());
			
			//# Ring SubMenu ##//
			
				if (!player.equals(target)) {				
					// Together these four checks reject a target that is on either side of an
					// active call or either side of a pending ring.
					if (!callMap.containsKey(target)) {
						if (!callMap.containsValue(target)) {
							if (!callingMap.containsKey(target)) {
								if (!callingMap.containsValue(target)) {
									player.sendMessage("§6[§3Call§6]§f call "+target.getDisplayName()+"!");		 			 
						 			
						 			// Stored as callee to caller, which lets the callee's
						 			// interaction and chat handlers see the incoming ring.
						 			callingMap.put(target, player);
						 				
							 		//# CallingTimer
						 			new BukkitRunnable() {
							 		// Runs every 40 ticks after a one-tick delay; callTimer counts
							 		// 1 to 10 while the caller is not in callMap, with ring
							 		// notices on counts 2, 4, 6 and 8; on the 11th run, about 401
							 		// ticks in, the pending entry is dropped; if the caller shows
							 		// up in callMap sooner, the task reports stop and ends.
							 		int callTimer = 0;
							 			public void run() {
							 				if (callTimer < 10) { 
							 					if(!callMap.containsKey(player)) {
								 					callTimer++;
								 					if (callTimer == 2) {
								 					player.spigot().sendMessage(ChatMessageType.ACTION_BAR,new TextComponent("§ccalling. . ."));
								 					target.spigot().sendMessage(ChatMessageType.ACTION_BAR,new TextComponent("§c"+player.getDisplayName()+"§c is calling. . ."));
								 					player.playSound(player,Sound.ENTITY_EXPERIENCE_ORB_PICKUP,1, 1);
								 					} else
								 					if (callTimer == 4) {
									 				player.spigot().sendMessage(ChatMessageType.ACTION_BAR,new TextComponent("§ccalling. . ."));
									 				target.spigot().sendMessage(ChatMessageType.ACTION_BAR,new TextComponent("§c"+player.getDisplayName()+"§c is calling. . ."));
									 				player.playSound(player,Sound.ENTITY_EXPERIENCE_ORB_PICKUP,1, 1);
									 				} else
								 					if (callTimer == 6) {
										 			player.spigot().sendMessage(ChatMessageType.ACTION_BAR,new TextComponent("§ccalling. . ."));
										 			target.spigot().sendMessage(ChatMessageType.ACTION_BAR,new TextComponent("§c"+player.getDisplayName()+"§c is calling. . ."));
										 			player.playSound(player,Sound.ENTITY_EXPERIENCE_ORB_PICKUP,1, 1);
										 			} else 
								 					if (callTimer == 8) {
											 		player.spigot().sendMessage(ChatMessageType.ACTION_BAR,new TextComponent("§ccalling. . ."));
											 		target.spigot().sendMessage(ChatMessageType.ACTION_BAR,new TextComponent("§c"+player.getDisplayName()+"§c is calling. . ."));
											 		player.playSound(player,Sound.ENTITY_EXPERIENCE_ORB_PICKUP,1, 1);
											 		}
							 					} else {
							 						player.spigot().sendMessage(ChatMessageType.ACTION_BAR,new TextComponent("§cstop"));
									 				cancel();
							 					}
								 			} else {
								 				callingMap.remove(target);
								 				cancel();
								 		}
							 		}
							 	}.runTaskTimer(Main.getPlugin(), 1L, 20*2L);
						 		// # Calling Timer
							} else { 
							 	player.sendMessage("§6[§3Call§6]§f is in a Call!");
							}	
						} else {
						 	player.sendMessage("§6[§3Call§6]§f is in a Call!");
						}
					 } else {
						 	player.sendMessage("§6[§3Call§6]§f is in a Call!");
					  }
					}
					} else {
						 	player.sendMessage("§6[§3Call§6]§f cant call urself!");
				   }
			  }
			// Every click in the player list is cancelled, whether or not a ring started.
			event.setCancelled(true);
		} else if(event.getInventory().equals(callInv)) {
			if(event.getCurrentItem() == null || event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(" ")) {
				event.setCancelled(true);
			}
		} else if(event.getInventory().equals(callQuit.get(event.getWhoClicked()))) {
			// Ends the call for both sides by removing the two mirrored entries.
			if(event.getCurrentItem() != null && event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cQUIT-Call")) {
				Player player = (Player)event.getWhoClicked();
				Player target = callMap.get(player);
				player.spigot().sendMessage(ChatMessageType.ACTION_BAR,new TextComponent("§ccall-closed"));
				target.spigot().sendMessage(ChatMessageType.ACTION_BAR,new TextComponent("§ccall-closed"));
				player.playSound(player,Sound.ENTITY_EXPERIENCE_ORB_PICKUP,1, 0.1f);
				target.playSound(target,Sound.ENTITY_EXPERIENCE_ORB_PICKUP,1, 0.1f);
				callMap.remove(player);
				callMap.remove(target);
				event.setCancelled(true);
			}
		} else if(event.getInventory().equals(callAccept.get(event.getWhoClicked())) && ItemManager.declineCall.equals(event.getCurrentItem())){
			// Only the decline item is matched here, and it just sends the clicker a message
			// without changing any call state.
			event.getWhoClicked().sendMessage("click");
		}
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent event) {
		//variabeln
		Player player = event.getPlayer();
		// In a call, the message is sent to both parties with the call prefix and then cancelled,
		// so it does not reach public chat.
		if(callMap.containsKey(player)){
			Player target = callMap.get(player);
			player.sendMessage("§6[§3Call§6]§f " + player.getDisplayName() + ": " + event.getMessage());
			target.sendMessage("§6[§3Call§6]§f " + player.getDisplayName() + ": " + event.getMessage());
			event.setCancelled(true);
			
		} else if(callingMap.containsKey(player)) {
			// Only the callee can accept, because callingMap is keyed by the callee; "yes" matches
			// in any letter case, and unlike call chat this message is not cancelled.
			if(event.getMessage().equalsIgnoreCase("yes")) {
				Player target = callingMap.get(player);
				player.sendMessage("call acepted!");
				target.sendMessage("call acepted!");
				// Once the caller is a key in callMap, the ring task's next run sees it, reports
				// stop and ends.
				callMap.put(player, target);
				callMap.put(target, player);
				callingMap.remove(player);
				callingMap.remove(target);
			}
		}
	 }
		
	
	 /**
	  * Ends any call the leaving player is in and tells the partner, then rebuilds the player-list
	  * heads from the other online players.
	  */
	 @EventHandler
	 public void onLeave(PlayerQuitEvent event) {
		 
		 Player player = event.getPlayer();
		 if (callMap.containsKey(player)) {
			 Player target = callMap.get(player);
			 callMap.remove(player);
			 callMap.remove(target);
			 target.sendMessage("§6[§3Call§6]§f " + player.getDisplayName() + " closed the Call!");
		 }
		 
		 // Clears every head but keeps the holder items, so the rebuild below fills in around
		 // them.
		 for(int i = 0; i < MenuManager.playerList.getSize(); i++) {
			 if(MenuManager.playerList.getItem(i) != null && !MenuManager.playerList.getItem(i).equals(ItemManager.holder)) {
			 MenuManager.playerList.clear(i);}}
		
		 int i = 0;
		 for (Player players : Bukkit.getOnlinePlayers()) {
			 // The leaving player is skipped so that its head is not added again.
			 if (players.equals(player)) {
				 continue;
			 }
	    	//Custom Items
			 if (MenuManager.playerList.getItem(i) == null) {
		    		ItemStack item = new ItemStack(Material.PLAYER_HEAD, 1);
		    		SkullMeta skull = (SkullMeta) item.getItemMeta();
		    		skull.setOwningPlayer(players);
		    		skull.setDisplayName(players.getName());
		    		item.setItemMeta(skull);
		    		MenuManager.playerList.setItem(i, item);
		    		i++;
			}else {
				// When slot i is taken, the head goes one slot further and i is left pointing at
				// it, so the next player finds that slot full and moves on again; for example,
				// with a holder in slot 1, A goes to 0, B to 2 and C to 3.
				i++;
				ItemStack item = new ItemStack(Material.PLAYER_HEAD, 1);
	    		SkullMeta skull = (SkullMeta) item.getItemMeta();
	    		skull.setOwningPlayer(players);
	    		skull.setDisplayName(players.getName());
	    		item.setItemMeta(skull);
	    		MenuManager.playerList.setItem(i, item);
			}
	    }
}
	
	 
}
