package org.bukkit.event;

/** Stand-in for the Bukkit API: an event the server hands to the listeners; the plugin may cancel it. */
public abstract class Event {
    /**
     * Every event can be cancelled here; in Bukkit only Cancellable ones can.
     */
    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
