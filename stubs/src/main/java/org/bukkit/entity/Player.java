package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

/**
 * Stand-in for the Bukkit API: an online player with a location, permissions, an own inventory and
 * the screen open; prints the screens it is shown, as the console of the stand-in server shows them.
 */
public class Player extends CommandSender {
    private final UUID uuid;
    private final Set<String> permissions;
    private final Inventory inventory = new Inventory(36, "Inventory");
    private Inventory open;
    private Location location = new Location(0, 64, 0), compassTarget;

    public Player(String name, Set<String> permissions, Consumer<String> out) {
        super(name, out);
        // As an offline-mode server does, so the same name has the same UUID on every run.
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.permissions = permissions;
    }

    public UUID getUniqueId() { return uuid; }
    /**
     * Only the exact names given at join count; Bukkit also grants operators and permission
     * defaults.
     */
    public boolean hasPermission(String permission) { return permissions.contains(permission); }
    public Inventory getInventory() { return inventory; }
    public Location getLocation() { return location.clone(); }
    public Location getCompassTarget() { return compassTarget; }
    public void setCompassTarget(Location target) { compassTarget = target.clone(); }
    /** The screen open, or the player's own inventory when none is. */
    public Inventory getOpenInventory() { return open != null ? open : inventory; }

    /**
     * Unlike Bukkit, opening and closing screens fire no events, and teleport never fails or fires
     * PlayerTeleportEvent.
     */
    public void openInventory(Inventory inv) { open = inv; show(inv); }

    public void closeInventory() {
        if (open != null) out.accept(name + " closed \"" + open.getTitle() + "\"");
        open = null;
    }

    public boolean teleport(Location to) {
        location = to.clone();
        out.accept(name + " is at " + location);
        return true;
    }

    public void show(Inventory inv) {
        out.accept(name + " sees \"" + inv.getTitle() + "\":");
        for (int i = 0; i < inv.getSize(); i++) if (inv.getItem(i) != null) out.accept(i + " " + inv.getItem(i));
    }
}
