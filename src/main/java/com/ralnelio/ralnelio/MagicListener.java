/*
 * Connects the phone item to its screens. Any interact event with an item named exactly as the
 * phone opens the home screen, and inventory clicks and drags are routed by the open view's title.
 * Clicks and drags are cancelled under every title the plugin uses, so items can't be taken or
 * placed, and clicks then go to the matching screen's handler. Screens are recognised by title
 * text alone, so any other inventory with one of these titles gets the same treatment.
 */
package com.ralnelio.ralnelio;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MagicListener implements Listener {
    private final RalneLio plugin;
    public MagicListener(RalneLio plugin) { this.plugin = plugin; }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        var it = e.getItem();
        if (it == null || !it.hasItemMeta()) return;
        if (!"§bMagic Phone".equals(it.getItemMeta().getDisplayName())) return;
        // Cancelling stops the held item's normal interaction before the home screen opens.
        e.setCancelled(true);
        GUIPhone.open(plugin, e.getPlayer());
    }

    @EventHandler
    public void onInvClick(InventoryClickEvent e) {
        if (e.getView() == null) return;
        String title = e.getView().getTitle();
        Player p = (Player) e.getWhoClicked();

        if (title.equals(GUIPhone.TITLE)) {
            e.setCancelled(true);
            // Clicks in the player's own inventory below the screen do nothing.
            if (e.getCurrentItem() == null || e.getClickedInventory() != e.getInventory()) return;
            Material m = e.getCurrentItem().getType();
            // Dispatch is by material, matching the icons GUIPhone places; the filler pane and any
            // other material match no case and do nothing.
            switch (m) {
                case EMERALD -> GUIStore.open(plugin, p);
                case COMPASS -> GUIMap.open(p);
                case GOLD_INGOT -> GUIBank.open(p);
                case STICK -> GUICalculator.open(p);

                case LEVER -> openThemes(p);
            }
            return;
        }

        if (title.equals(GUIStore.TITLE)) {
            e.setCancelled(true);
            GUIStore.handleClick(plugin, e);
            return;
        }

        if (title.equals(GUIMap.TITLE)) {
            e.setCancelled(true);
            GUIMap.handleClick(e);
            return;
        }

        if (title.equals(GUIBank.TITLE)) {
            // bank GUI is read-only
            e.setCancelled(true);
            return;
        }

        if (title.equals(GUICalculator.TITLE)) {
            e.setCancelled(true);
            if (e.getCurrentItem() == null || e.getClickedInventory() != e.getInventory()) return;
            GUICalculator.handleClick(p, e.getCurrentItem(), e.getInventory());
            return;
        }

        // The saved theme is the clicked item's display name as it stands, so the wool names in
        // openThemes become the stored values, and the screen stays open after a choice.
        if (title.equals("Themes")) {
            e.setCancelled(true);
            var item = e.getCurrentItem();
            if (item == null || !item.hasItemMeta() || e.getClickedInventory() != e.getInventory()) return;
            String theme = item.getItemMeta().getDisplayName();
            plugin.getDataManager().setTheme(p, theme);
            p.sendMessage("§aTheme set to §f" + theme);
            return;
        }
    }

    @EventHandler
    public void onDrag(InventoryDragEvent e) {
        if (e.getView() == null) return;
        String t = e.getView().getTitle();
        // Drags are cancelled for every plugin title because a drag places items through its own
        // event, not through a click event.
        if (t.equals(GUIPhone.TITLE) || t.equals(GUIStore.TITLE) || t.equals(GUIMap.TITLE) || t.equals(GUIBank.TITLE)
                || t.equals(GUICalculator.TITLE) || t.equals("Themes")) {
            e.setCancelled(true);
        }
    }

    /**
     * The theme picker's title "Themes" is matched literally in both handlers above, so it must
     * stay identical in all three places.
     */
    private void openThemes(Player p) {
        Inventory inv = Bukkit.createInventory(null, 9, "Themes");
        inv.setItem(2, mk(Material.BLUE_WOOL, "BLUE"));
        inv.setItem(4, mk(Material.ORANGE_WOOL, "ORANGE"));
        inv.setItem(6, mk(Material.PURPLE_WOOL, "PURPLE"));
        p.openInventory(inv);
    }

    private ItemStack mk(Material m, String name) {
        ItemStack it = new ItemStack(m);
        ItemMeta meta = it.getItemMeta();
        meta.setDisplayName(name);
        it.setItemMeta(meta);
        return it;
    }
}
