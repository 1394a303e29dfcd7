/*
 * Shows a one-row screen with the player's position and a waypoint button, and handles clicks on
 * it. The compass stores the player's current spot as a waypoint and points their compass at it.
 * The paper item teleports the player to the stored waypoint. Waypoints live only in
 * WaypointData's in-memory map.
 */
package com.ralnelio.ralnelio;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GUIMap {

    public static final String TITLE = "Map";

    public static void open(Player p) {
        Inventory inv = Bukkit.createInventory(null, 9, TITLE);
        Location loc = p.getLocation();
        ItemStack coords = new ItemStack(Material.PAPER);
        ItemMeta cm = coords.getItemMeta();
        cm.setDisplayName("Your location");
        // Casting to int truncates toward zero, so an X of -3.7 shows as "X:-3", not the block
        // coordinate -4.
        cm.setLore(List.of("X:" + (int)loc.getX(), "Y:" + (int)loc.getY(), "Z:" + (int)loc.getZ()));
        coords.setItemMeta(cm);

        ItemStack setwp = new ItemStack(Material.COMPASS);
        ItemMeta sm = setwp.getItemMeta();
        sm.setDisplayName("Set waypoint here");
        setwp.setItemMeta(sm);

        inv.setItem(3, coords);
        inv.setItem(5, setwp);
        p.openInventory(inv);
    }

    public static void handleClick(InventoryClickEvent e) {
        // Clicks on empty slots or in the player's own lower inventory return early; the listener
        // has already cancelled the event for this title.
        if (e.getCurrentItem() == null || e.getClickedInventory() != e.getInventory()) return;
        Player p = (Player) e.getWhoClicked();
        Material m = e.getCurrentItem().getType();
        if (m == Material.COMPASS) {
            // set waypoint
            WaypointData.setWaypoint(p.getUniqueId(), p.getLocation());
            p.setCompassTarget(p.getLocation());
            p.sendMessage("Waypoint set!");
        } else if (m == Material.PAPER) {
            Location wp = WaypointData.getWaypoint(p.getUniqueId());
            if (wp == null) { p.sendMessage("No waypoint set."); }
            else { p.teleport(wp); p.sendMessage("Teleported to waypoint."); }
        }
        e.setCancelled(true);
    }
}
