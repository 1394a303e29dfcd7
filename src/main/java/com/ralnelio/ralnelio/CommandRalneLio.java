/*
 * Hands the typed command to GUIPhone.open with the sending player; the only logic here is the
 * refusal for senders that are not players.
 */
package com.ralnelio.ralnelio;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /ralnelio: opens the phone menu, the same one the phone item opens.
 */
public class CommandRalneLio implements CommandExecutor {
    private final RalneLio plugin;
    public CommandRalneLio(RalneLio plugin) { this.plugin = plugin; }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Returning true on both paths keeps Bukkit from sending the plugin.yml usage text.
        if (!(sender instanceof Player)) { sender.sendMessage("Only players."); return true; }
        GUIPhone.open(plugin, (Player) sender);
        return true;
    }
}
