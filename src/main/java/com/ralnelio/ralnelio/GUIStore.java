package com.ralnelio.ralnelio;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Store screen where a click installs an app at no cost.
 */
public class GUIStore {
    public static final String TITLE = "Phone Store";

    public static void open(RalneLio plugin, Player p) {
        Inventory inv = Bukkit.createInventory(null, 27, TITLE);

        // show installable "apps" as items: bank and calculator
        inv.setItem(11, item(Material.GOLD_INGOT, "§6Bank App"));
        inv.setItem(13, item(Material.STICK, "§bCalculator App"));
        inv.setItem(15, item(Material.BARRIER, "§cClose"));

        p.openInventory(inv);
    }

    /**
     * Runs with the click already cancelled. Any click on a store item with meta closes the store
     * afterwards, install or not. Clicks on empty slots leave it open.
     */
    public static void handleClick(RalneLio plugin, InventoryClickEvent e) {
        // click inside store
        Player p = (Player) e.getWhoClicked();
        var it = e.getCurrentItem();
        if (it == null || !it.hasItemMeta() || e.getClickedInventory() != e.getInventory()) return;
        String name = it.getItemMeta().getDisplayName();
        // Matching is by substring of the display name: "§6Bank App" installs the bank and
        // "§bCalculator App" the calculator. The Close item matches neither.
        if (name.contains("Bank")) {
            // install bank
            plugin.getDataManager().setApp(p, "bank", true);
            p.sendMessage("§aBank App installed!");
        }
        if (name.contains("Calculator")) {
            plugin.getDataManager().setApp(p, "calculator", true);
            p.sendMessage("§aCalculator App installed!");
        }
        // close
        p.closeInventory();
    }

    private static ItemStack item(Material m, String name) {
        ItemStack it = new ItemStack(m);
        ItemMeta meta = it.getItemMeta();
        meta.setDisplayName(name);
        it.setItemMeta(meta);
        return it;
    }
}
