/*
 * ItemMeta is an interface in Bukkit; here it is a plain class.
 */
package org.bukkit.inventory.meta;

import java.util.List;

/** Stand-in for the Bukkit API: an item's display name and lore. */
public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;

    public String getDisplayName() { return displayName; }
    public void setDisplayName(String name) { displayName = name; }
    public List<String> getLore() { return lore; }
    public void setLore(List<String> lore) { this.lore = lore == null ? null : List.copyOf(lore); }

    @Override
    public ItemMeta clone() {
        try { return (ItemMeta) super.clone(); } catch (CloneNotSupportedException ex) { throw new AssertionError(ex); }
    }

    @Override
    public String toString() { return displayName + (lore == null ? "" : " | " + String.join(", ", lore)); }
}
