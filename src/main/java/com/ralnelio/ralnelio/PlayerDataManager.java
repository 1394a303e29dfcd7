/*
 * Stores per-player phone data in one YAML file per player id under the plugin's playerdata
 * folder. Installed apps are kept as "apps.<name>" booleans next to a theme string. Nothing is
 * cached: each read loads the file again, and each write loads it, sets one key and saves, so a
 * value from setApp or setTheme shows up on the next read.
 */
package com.ralnelio.ralnelio;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class PlayerDataManager {
    private final RalneLio plugin;
    private final File playerFolder;

    public PlayerDataManager(RalneLio plugin) {
        this.plugin = plugin;
        this.playerFolder = new File(plugin.getDataFolder(), "playerdata");
        if (!playerFolder.exists()) playerFolder.mkdirs();
    }

    private File fileFor(UUID uuid) {
        return new File(playerFolder, uuid.toString() + ".yml");
    }

    public YamlConfiguration getConfig(UUID uuid) {
        File f = fileFor(uuid);
        // A missing file loads as an empty configuration, so a new player reads as having no apps
        // and the default theme.
        return YamlConfiguration.loadConfiguration(f);
    }

    public boolean hasApp(Player p, String app) {
        YamlConfiguration cfg = getConfig(p.getUniqueId());
        return cfg.getBoolean("apps." + app, false);
    }

    public void setApp(Player p, String app, boolean value) {
        File f = fileFor(p.getUniqueId());
        YamlConfiguration cfg = getConfig(p.getUniqueId());
        cfg.set("apps." + app, value);
        try { cfg.save(f); } catch (IOException ex) { ex.printStackTrace(); }
    }

    public String getTheme(Player p) {
        YamlConfiguration cfg = getConfig(p.getUniqueId());
        return cfg.getString("theme", "BLUE");
    }

    public void setTheme(Player p, String theme) {
        File f = fileFor(p.getUniqueId());
        YamlConfiguration cfg = getConfig(p.getUniqueId());
        cfg.set("theme", theme);
        try { cfg.save(f); } catch (IOException ex) { ex.printStackTrace(); }
    }
}
