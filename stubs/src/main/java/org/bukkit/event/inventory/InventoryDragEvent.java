package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

/** Stand-in for the Bukkit API: a player drags items across the screen open. */
public class InventoryDragEvent extends Event {
    private final Inventory view;

    /**
     * Carries no dragged slots or items, unlike Bukkit's event.
     */
    public InventoryDragEvent(Player who) { this.view = who.getOpenInventory(); }

    public Inventory getView() { return view; }
}
