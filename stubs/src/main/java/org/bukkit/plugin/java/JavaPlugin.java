package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;

/** Stand-in for the Bukkit API: the base of a plugin's main class, as the stand-in server loads it. */
public abstract class JavaPlugin {
    private Server server;
    private File dataFolder;
    private Logger logger;

    /** Called by the stand-in server when it loads the plugin, before onEnable. */
    public final void init(Server server, File dataFolder, String name) {
        this.server = server;
        this.dataFolder = dataFolder;
        // Bukkit gives each plugin a PluginLogger that prefixes its name; this uses a plain named
        // logger.
        this.logger = Logger.getLogger(name);
    }

    public void onEnable() { }
    public void onDisable() { }

    public Server getServer() { return server; }
    public Logger getLogger() { return logger; }
    public File getDataFolder() { return dataFolder; }
    /** The command plugin.yml declares, else null. */
    public Command getCommand(String name) { return server.getPluginCommand(name); }
}
