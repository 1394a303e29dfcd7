package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/** Stand-in for the Bukkit API: an item, with a material and an optional display name and lore. */
public class ItemStack {
    /**
     * No amount or durability, unlike Bukkit's ItemStack.
     */
    private final Material type;
    private ItemMeta meta;

    public ItemStack(Material type) { this.type = type; }

    public Material getType() { return type; }
    public boolean hasItemMeta() { return meta != null; }
    /** A copy: changes count once they are set back with setItemMeta. */
    public ItemMeta getItemMeta() { return meta == null ? new ItemMeta() : meta.clone(); }
    public void setItemMeta(ItemMeta meta) { this.meta = meta == null ? null : meta.clone(); }

    @Override
    public String toString() { return type + (meta == null ? "" : " " + meta); }
}
