/*
 * Holds the phone store's catalog as an insertion-ordered map from display material to an entry
 * with an id, name and price, filled once in the constructor. The bank entry is added only when an
 * economy was found before construction.
 */
package com.ralnelio.ralnelio;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;

public class StoreManager {
    private final RalneLio plugin;
    /**
     * LinkedHashMap keeps insertion order, so iteration runs notes, then bank if present, then
     * map, then the diamond pack.
     */
    private final Map<Material, StoreEntry> catalog = new LinkedHashMap<>();

    public StoreManager(RalneLio plugin) {
        this.plugin = plugin;
        catalog.put(Material.WRITABLE_BOOK, new StoreEntry("notes", "Notes App", 0.0));
        // bank app is only listed when a Vault economy is available
        if (RalneLio.econ != null)
            catalog.put(Material.GOLD_INGOT, new StoreEntry("bank", "Bank App", 0.0));
        catalog.put(Material.COMPASS, new StoreEntry("map", "Map App", 0.0));
        catalog.put(Material.DIAMOND, new StoreEntry("diamond_pack", "Diamond Pack", 50.0));
    }

    public Map<Material, StoreEntry> getCatalog() { return catalog; }

    public static class StoreEntry {
        public final String id;
        public final String name;
        public final double price;
        public StoreEntry(String id, String name, double price) {
            this.id = id; this.name = name; this.price = price;
        }
    }
}
