/*
 * Starts the plugin: it creates the player data store, looks up a Vault economy provider, builds
 * the store catalog and registers the listener and three command executors. The economy sits in a
 * public static field that the bank command, the bank screen and the store catalog read directly,
 * and it stays null when no provider is registered.
 */
package com.ralnelio.ralnelio;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class RalneLio extends JavaPlugin {
    private static RalneLio instance;
    public static Economy econ = null;
    private PlayerDataManager dataManager;
    private StoreManager storeManager;

    @Override
    public void onEnable() {
        instance = this;
        dataManager = new PlayerDataManager(this);

        // Vault economy setup (soft)
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp != null) {
            econ = rsp.getProvider();
            getLogger().info("Vault hooked: economy provider found.");
        } else {
            getLogger().info("Vault or economy provider NOT found. Bank app will be disabled.");
        }
        // The store is built after the economy lookup because its constructor reads econ to decide
        // whether to list the bank app.
        storeManager = new StoreManager(this);

        // register events + commands
        getServer().getPluginManager().registerEvents(new MagicListener(this), this);
        // getCommand returns null for a command missing from the plugin descriptor, so each name
        // here must be declared there.
        getCommand("ralnelio").setExecutor(new CommandRalneLio(this));
        getCommand("givephone").setExecutor(new CommandGivePhone(this));
        getCommand("bank").setExecutor(new CommandBank(this));

        getLogger().info("RalneLio enabled.");
    }

    @Override
    public void onDisable() {
        getLogger().info("RalneLio disabled.");
    }

    public static RalneLio get() { return instance; }
    public PlayerDataManager getDataManager() { return dataManager; }
    public StoreManager getStoreManager() { return storeManager; }
}
