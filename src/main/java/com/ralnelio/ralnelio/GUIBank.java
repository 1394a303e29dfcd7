/*
 * Opens a one-row screen with the player's economy balance and a hint item for the send command.
 * The listener cancels every click and drag in a view with this title, so nothing here reacts to
 * clicks.
 */
package com.ralnelio.ralnelio;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GUIBank {

    public static final String TITLE = "Bank";

    public static void open(Player p) {
        if (RalneLio.econ == null) { p.sendMessage("Bank not available (Vault/economy missing)."); return; }
        Inventory inv = Bukkit.createInventory(null, 9, TITLE);
        ItemStack bal = new ItemStack(Material.PAPER);
        ItemMeta bm = bal.getItemMeta();
        bm.setDisplayName("Balance");
        // The balance is read once when the screen opens and is not refreshed while it stays open;
        // 1234.5 shows as "1234.50".
        bm.setLore(List.of(String.format("%.2f", RalneLio.econ.getBalance(p))));
        bal.setItemMeta(bm);

        ItemStack send = new ItemStack(Material.EMERALD);
        ItemMeta sm = send.getItemMeta();
        sm.setDisplayName("Send money (use /bank send <player> <amount>)");
        send.setItemMeta(sm);

        inv.setItem(3, bal);
        inv.setItem(5, send);
        p.openInventory(inv);
    }
}
