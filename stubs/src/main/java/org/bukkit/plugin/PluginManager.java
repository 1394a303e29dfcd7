package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the Bukkit API: keeps the listeners' @EventHandler methods and calls them with events. */
public class PluginManager {
    private record Handler(Listener listener, Method method) { }

    private final List<Handler> handlers = new ArrayList<>();

    /**
     * Ignores the plugin argument, priority and ignoreCancelled.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method m : listener.getClass().getMethods())
            if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1) handlers.add(new Handler(listener, m));
    }

    /** Calls each handler whose parameter takes the event. */
    public void callEvent(Event event) {
        for (Handler h : handlers) {
            if (!h.method.getParameterTypes()[0].isInstance(event)) continue;
            // Bukkit logs a failing handler and goes on; this throws.
            try { h.method.invoke(h.listener, event); } catch (ReflectiveOperationException ex) { throw new IllegalStateException(ex); }
        }
    }
}
