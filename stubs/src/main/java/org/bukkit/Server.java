package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Minecraft server that hosts the plugin: loads it from its plugin.yml with its
 * data under plugins/NAME/, lets players join, runs their commands, hands events to the listeners
 * and disables the plugin on stop. What players and the console are told or shown goes to out.
 */
public class Server {
    public final CommandSender console;
    private final File folder;
    private final Consumer<String> out;
    private final ServicesManager services = new ServicesManager();
    private final PluginManager plugins = new PluginManager();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private JavaPlugin plugin;

    public Server(File folder, Consumer<String> out) {
        this.folder = folder;
        this.out = out;
        this.console = new CommandSender("console", out);
        // Each new Server replaces the static one, which lets tests start twice; Bukkit's
        // setServer refuses a second server.
        Bukkit.server = this;
    }

    public ServicesManager getServicesManager() { return services; }
    public PluginManager getPluginManager() { return plugins; }
    public Player getPlayerExact(String name) { return players.get(name); }
    public Command getPluginCommand(String name) { return commands.get(name); }

    /** Loads the plugin whose plugin.yml the loader holds, and enables it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin load(ClassLoader loader) throws IOException, ReflectiveOperationException {
        Map<String, Object> desc;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) { desc = new Yaml().load(in); }
        for (String c : ((Map<String, Object>) desc.getOrDefault("commands", Map.of())).keySet()) commands.put(c, new Command());
        String name = (String) desc.get("name");
        plugin = (JavaPlugin) loader.loadClass((String) desc.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + name), name);
        plugin.onEnable();
        return plugin;
    }

    public Player join(String name, String... permissions) {
        Player p = new Player(name, Set.copyOf(Arrays.asList(permissions)), out);
        players.put(name, p);
        return p;
    }

    /** Runs a typed command line, without its slash, as the sender. */
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        Command c = commands.get(words[0].toLowerCase(Locale.ROOT));
        if (c == null || c.getExecutor() == null) { sender.sendMessage("Unknown command"); return; }
        // The return value is ignored, so false never brings the plugin.yml usage text that Bukkit
        // sends, and the command's permission key is never checked.
        c.getExecutor().onCommand(sender, c, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public <T extends Event> T fire(T event) {
        plugins.callEvent(event);
        return event;
    }

    public void stop() { plugin.onDisable(); }
}
