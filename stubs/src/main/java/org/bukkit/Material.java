package org.bukkit;

/** Stand-in for the Bukkit API: the item materials the plugin uses. */
public enum Material {
    /**
     * Far fewer constants than Bukkit's Material.
     */
    PAPER, STONE_BUTTON, BLACK_STAINED_GLASS_PANE, GRAY_STAINED_GLASS_PANE, EMERALD, GOLD_INGOT, STICK, COMPASS, LEVER,
    BARRIER, BLUE_WOOL, ORANGE_WOOL, PURPLE_WOOL, WRITABLE_BOOK, DIAMOND
}
