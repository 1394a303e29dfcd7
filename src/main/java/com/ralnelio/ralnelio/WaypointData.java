/*
 * Keeps one waypoint per player id in a static in-memory map, so a server restart clears them.
 * setWaypoint stores a clone, so later changes to the passed Location don't move the waypoint.
 */
package com.ralnelio.ralnelio;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;

public class WaypointData {
    private static final Map<UUID, Location> map = new HashMap<>();
    public static void setWaypoint(UUID id, Location loc) { map.put(id, loc.clone()); }
    public static Location getWaypoint(UUID id) { return map.get(id); }
}
