// Stand-in for the Minecraft server's Bukkit API, holding only what this plug-in calls.
package org.bukkit.inventory;

public class Inventory {

    private final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return items.length;
    }

    public String getTitle() {
        return title;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    public void clear(int slot) {
        items[slot] = null;
    }

    public boolean contains(ItemStack item) {
        for (ItemStack each : items) {
            if (item.equals(each)) {
                return true;
            }
        }
        return false;
    }

    // Each item goes to the first empty slot; what finds none is dropped.
    public void addItem(ItemStack... add) {
        for (ItemStack item : add) {
            for (int i = 0; i < items.length; i++) {
                if (items[i] == null) {
                    items[i] = item;
                    break;
                }
            }
        }
    }
}
