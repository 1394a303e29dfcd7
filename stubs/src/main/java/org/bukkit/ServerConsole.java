package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Console of the stand-in server: `java -jar STAND-IN.jar PLUGIN.jar [--no-economy]` loads the
 * plugin jar with data under ./plugins/, then acts out the lines read from standard input (see the
 * README) until "stop" or the end of input.
 */
public final class ServerConsole {
    private ServerConsole() { }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        Server server = new Server(new File("."), out::println);
        Economy economy = new Economy();
        if (!Arrays.asList(args).contains("--no-economy")) server.getServicesManager().register(Economy.class, economy);
        // The jar's loader asks this class's loader first, so the plugin runs against these stub
        // classes rather than any copies inside its jar.
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, ServerConsole.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] w = line.trim().split("\\s+");
            try {
                // A line runs as a console command only with a leading slash; otherwise its first
                // word is join, eco or the name of a player to act as.
                if (w[0].equals("join")) server.join(w[1], Arrays.copyOfRange(w, 2, w.length));
                else if (w[0].equals("eco")) economy.depositPlayer(server.getPlayerExact(w[1]), Double.parseDouble(w[2]));
                else if (w[0].startsWith("/")) server.dispatch(server.console, line.trim().substring(1));
                else if (!w[0].isEmpty()) act(server, server.getPlayerExact(w[0]), w, out);
            } catch (RuntimeException ex) { out.println("error: " + ex); }
        }
        server.stop();
    }

    private static void act(Server server, Player p, String[] w, PrintStream out) {
        if (p == null) { out.println(w[0] + " is not online"); return; }
        if (w[1].startsWith("/")) { server.dispatch(p, String.join(" ", Arrays.copyOfRange(w, 1, w.length)).substring(1)); return; }
        switch (w[1]) {
            case "use" -> server.fire(new PlayerInteractEvent(p, p.getInventory().getItem(0)));
            case "click" -> out.println(said(server.fire(new InventoryClickEvent(p, Integer.parseInt(w[2])))));
            case "drag" -> out.println(said(server.fire(new InventoryDragEvent(p))));
            case "look" -> p.show(p.getOpenInventory());
            case "tp" -> p.teleport(new Location(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
            default -> out.println("unknown action: " + w[1]);
        }
    }

    private static String said(Event e) { return e.isCancelled() ? "cancelled" : "not cancelled"; }
}
