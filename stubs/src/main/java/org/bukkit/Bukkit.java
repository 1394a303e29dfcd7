package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/** Stand-in for the Bukkit API: static access to the running stand-in server. */
public final class Bukkit {
    static Server server;

    private Bukkit() { }

    /**
     * Ignores holder, unlike Bukkit, whose inventory keeps it.
     */
    public static Inventory createInventory(Object holder, int size, String title) { return new Inventory(size, title); }
    public static Player getPlayerExact(String name) { return server.getPlayerExact(name); }
}
