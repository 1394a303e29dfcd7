package org.bukkit.inventory;

/** Stand-in for the Bukkit API: a screen of item slots, told apart by its title. */
public class Inventory {
    private final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) { this.items = new ItemStack[size]; this.title = title; }

    public int getSize() { return items.length; }
    public String getTitle() { return title; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack item) { items[slot] = item; }

    /** Puts the item into the first empty slot; a full inventory drops it. */
    public void addItem(ItemStack item) {
        // Never stacks onto a like item or returns leftovers, as Bukkit's addItem does.
        for (int i = 0; i < items.length; i++) if (items[i] == null) { items[i] = item; return; }
    }
}
