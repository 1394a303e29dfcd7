/*
 * Builds a phone as a single paper item marked only by its display name and adds it to the
 * sender's inventory. Every outcome returns true, so the server's usage text never appears.
 */
package com.ralnelio.ralnelio;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Gives the sender one phone item, but only with the ralnelio.give permission.
 */
public class CommandGivePhone implements CommandExecutor {
    private final RalneLio plugin;
    public CommandGivePhone(RalneLio plugin) { this.plugin = plugin; }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) { sender.sendMessage("Only players."); return true; }
        Player p = (Player) sender;
        if (!p.hasPermission("ralnelio.give")) { p.sendMessage("No permission."); return true; }
        ItemStack phone = new ItemStack(Material.PAPER);
        ItemMeta meta = phone.getItemMeta();
        // The interact listener opens the phone only when an item's display name equals this
        // string exactly, formatting prefix included, so the two must change together.
        meta.setDisplayName("§bMagic Phone");
        phone.setItemMeta(meta);
        p.getInventory().addItem(phone);
        p.sendMessage("Given Magic Phone.");
        return true;
    }
}
