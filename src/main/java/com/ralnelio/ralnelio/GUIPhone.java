/*
 * Builds the phone's home screen, a 27-slot chest filled with gray panes. The store, map and
 * themes icons are always present, while bank and calculator appear only when the player's data
 * marks those apps as installed. The listener switches on each icon's material to open the
 * matching screen, so each icon needs a distinct material.
 */
package com.ralnelio.ralnelio;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GUIPhone {
    public static final String TITLE = "Magic Phone";

    public static void open(RalneLio plugin, Player p) {
        Inventory inv = Bukkit.createInventory(null, 27, TITLE);

        // filler
        ItemStack filler = item(Material.GRAY_STAINED_GLASS_PANE, " ");
        // Panes go in first so the icons set afterwards overwrite them, and the click handler
        // ignores the panes because their material has no case.
        for (int i = 0; i < 27; i++) inv.setItem(i, filler);

        // icons
        inv.setItem(10, item(Material.EMERALD, "§aApp Store"));

        // Bank if installed
        if (plugin.getDataManager().hasApp(p, "bank")) {
            inv.setItem(13, item(Material.GOLD_INGOT, "§6Bank"));
        }

        // Calculator if installed
        if (plugin.getDataManager().hasApp(p, "calculator")) {
            inv.setItem(15, item(Material.STICK, "§bCalculator"));
        }

        // Map always
        inv.setItem(22, item(Material.COMPASS, "§eMap"));

        // Themes
        inv.setItem(26, item(Material.LEVER, "§dThemes"));

        p.openInventory(inv);
    }

    private static ItemStack item(Material m, String name) {
        ItemStack it = new ItemStack(m);
        ItemMeta meta = it.getItemMeta();
        meta.setDisplayName(name);
        it.setItemMeta(meta);
        return it;
    }
}
