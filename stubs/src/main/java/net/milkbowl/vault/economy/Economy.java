package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

/** Stand-in for the Vault API and an economy provider: balances held in memory, one a player. */
public class Economy {
    private final Map<UUID, Double> balances = new HashMap<>();

    public double getBalance(Player p) { return balances.getOrDefault(p.getUniqueId(), 0.0); }

    public EconomyResponse withdrawPlayer(Player p, double amount) {
        // Refuses overdrafts itself; in Vault that rule belongs to the economy provider.
        if (amount > getBalance(p)) return new EconomyResponse("Insufficient funds");
        balances.put(p.getUniqueId(), getBalance(p) - amount);
        return new EconomyResponse(null);
    }

    public EconomyResponse depositPlayer(Player p, double amount) {
        balances.merge(p.getUniqueId(), amount, Double::sum);
        return new EconomyResponse(null);
    }
}
