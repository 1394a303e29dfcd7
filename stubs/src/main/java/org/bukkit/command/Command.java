package org.bukkit.command;

/** Stand-in for the Bukkit API: a command declared in plugin.yml, with the executor the plugin sets. */
public class Command {
    /**
     * Holds no name, usage or permission, unlike Bukkit's PluginCommand.
     */
    private CommandExecutor executor;

    public CommandExecutor getExecutor() { return executor; }
    public void setExecutor(CommandExecutor executor) { this.executor = executor; }
}
