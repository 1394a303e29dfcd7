/*
 * Handles the bank command for players. With no arguments it opens the bank screen, but only if
 * the player's data marks the bank app as installed. With "send <player> <amount>" it moves money
 * between two online players through the Vault economy held on the plugin class. Every path
 * returns true, so the server never prints its own usage text, and any other argument shape gets
 * the usage message at the end instead.
 */
package com.ralnelio.ralnelio;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandBank implements CommandExecutor {
    private final RalneLio plugin;

    public CommandBank(RalneLio plugin) { this.plugin = plugin; }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) { sender.sendMessage("Only players."); return true; }
        Player p = (Player) sender;
        if (args.length == 0) {
            if (!plugin.getDataManager().hasApp(p, "bank")) { p.sendMessage("Bank app not installed. Install via Store."); return true; }
            GUIBank.open(p);
            return true;
        }
        // /bank send player amount
        if (args.length == 3 && args[0].equalsIgnoreCase("send")) {
            String target = args[1];
            double amount;
            try { amount = Double.parseDouble(args[2]); } catch (NumberFormatException ex) { p.sendMessage("Invalid amount"); return true; }
            // Double.parseDouble accepts "NaN" and "Infinity", so those are rejected here together
            // with zero and negatives; "-5" parses but stops at this check.
            if (!Double.isFinite(amount) || amount <= 0) { p.sendMessage("Invalid amount"); return true; }
            Player t = Bukkit.getPlayerExact(target);
            if (t == null) { p.sendMessage("Player not online"); return true; }
            if (RalneLio.econ == null) { p.sendMessage("Economy not available"); return true; }
            // Checking before withdrawing gives a short balance a clear message instead of relying
            // on the provider's failure text.
            if (RalneLio.econ.getBalance(p) < amount) { p.sendMessage("Not enough money"); return true; }
            // withdraw
            EconomyResponse wr = RalneLio.econ.withdrawPlayer(p, amount);
            if (!wr.transactionSuccess()) { p.sendMessage("Withdraw failed: " + wr.errorMessage); return true; }
            // The withdrawal comes first so the sender never pays out money they lack; if this
            // deposit fails, the same amount is deposited back to the sender before reporting.
            EconomyResponse dr = RalneLio.econ.depositPlayer(t, amount);
            if (!dr.transactionSuccess()) {
                // attempt refund
                RalneLio.econ.depositPlayer(p, amount);
                p.sendMessage("Deposit failed: " + dr.errorMessage); return true;
            }
            // Amounts are shown with two decimals, so 10.5 prints as "10.50".
            p.sendMessage("Sent " + String.format("%.2f", amount) + " to " + t.getName());
            t.sendMessage("Received " + String.format("%.2f", amount) + " from " + p.getName());
            return true;
        }
        p.sendMessage("Usage: /bank OR /bank send <player> <amount>");
        return true;
    }
}
