package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Stand-in for the Bukkit API: whoever types a command; keeps and prints the messages sent to it. */
public class CommandSender {
    /**
     * Records every message, which Bukkit's CommandSender does not.
     */
    public final List<String> messages = new ArrayList<>();
    protected final String name;
    protected final Consumer<String> out;

    public CommandSender(String name, Consumer<String> out) { this.name = name; this.out = out; }

    public String getName() { return name; }
    public void sendMessage(String message) { messages.add(message); out.accept("[" + name + "] " + message); }
}
