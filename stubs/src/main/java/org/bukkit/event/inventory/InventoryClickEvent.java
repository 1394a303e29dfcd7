package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** Stand-in for the Bukkit API: a player clicks a slot of the screen open. */
public class InventoryClickEvent extends Event {
    private final Player who;
    private final Inventory view;
    private final int slot;

    public InventoryClickEvent(Player who, int slot) { this.who = who; this.view = who.getOpenInventory(); this.slot = slot; }

    /**
     * Returns the screen itself, where Bukkit returns an InventoryView of top and bottom.
     */
    public Inventory getView() { return view; }
    public Inventory getInventory() { return view; }
    /** The stand-in's clicks all land in the screen open. */
    public Inventory getClickedInventory() { return view; }
    public Player getWhoClicked() { return who; }
    public ItemStack getCurrentItem() { return view.getItem(slot); }
}
