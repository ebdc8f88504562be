/*
 * Builds the chest menus that Listeners opens. Each menu has the title " " that Listeners checks,
 * and every empty slot is filled with a placeholder pane. Sizes are multiples of 9, as chest
 * inventories require.
 */
package de.synelix.main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class MenuManager {

    // Read by PhoneListeners.
    public static Inventory phoneGui = mainMenu();
    /**
     * Like phoneGui, this is built once when the class loads, so it is a snapshot of that moment.
     * The methods build a new inventory on every call.
     */
    public static Inventory playerList = playerList();

    public static Inventory mainMenu() {

        Inventory inv = Bukkit.createInventory(null, 9, " ");

        inv.setItem(4, ItemManager.List());
        inv.setItem(8, ItemManager.planeMode());

        for (int i = 0; i < inv.getSize(); i++) {
            if (inv.getItem(i) == null) {
                inv.setItem(i, ItemManager.placeHolder());
            }
        }
        return inv;
    }

    public static Inventory playerList() {

        List<Player> phoneHolders = new ArrayList<Player>();

        phoneHolders.clear();


        for (Player players : Bukkit.getOnlinePlayers()) {

            if (players.getInventory().contains(ItemManager.phoneItem())) {
                phoneHolders.add(players);
            }

        }

        // The number of rows is the holder count divided by 9, rounded up. For example, 10 holders
        // give ceil(1.11) = 2 rows, or 18 slots. With no holders the result is 0, so it is raised
        // to 1.
        int rows = (int) Math.ceil(phoneHolders.size() / 9.0);
        if (rows == 0) {
            rows++;
        }

        Inventory inv = Bukkit.createInventory(null, 9 * rows, " ");

        // Heads fill the slots from 0 upward in the order of getOnlinePlayers.
        for (int i = 0; i < phoneHolders.size(); i++) {
            inv.setItem(i, ItemManager.playerSkull(phoneHolders.get(i)));
        }

        for (int i = 0; i < inv.getSize(); i++) {
            if (inv.getItem(i) == null) {
                inv.setItem(i, ItemManager.placeHolder());
            }
        }

        return inv;
    }


    public static Inventory acceptMenu(String head) {


        Inventory inv = Bukkit.createInventory(null, 9, " ");

        // Slots 0–3 accept, slot 4 shows the caller's head and slots 5–8 decline.
        for (int i = 0; i < 9; i++) {

            if (i < 4) {
                inv.setItem(i, ItemManager.acceptCall());
            } else if (i == 4) {
                inv.setItem(i, ItemManager.playerSkull(Bukkit.getPlayer(head)));
            } else {
                inv.setItem(i, ItemManager.declineCall());
            }
        }

        return inv;
    }

    public static Inventory quitMenu() {

        Inventory inv = Bukkit.createInventory(null, 9, " ");

        // Every slot is a quit button, so a click anywhere ends the call.
        for (int i = 0; i < inv.getSize(); i++) {

            inv.setItem(i, ItemManager.quitCall());

        }
        return inv;
    }

}
