/*
 * Drives the plugin end to end on the test server. Each test starts a server on a fresh folder,
 * joins players, types commands and fires interact, click and drag events. It then checks screen
 * titles, item names and lore, messages, balances and saved files. start, join and phone wrap the
 * common steps, and several tests start a second server on the same folder to see what a restart
 * keeps.
 */
package com.ralnelio.ralnelio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plugin as a server does: the stand-in server loads it from plugin.yml, then players join,
 * type commands, use the phone and click its screens.
 */
class RalneLioTest {
    /**
     * JUnit makes a new empty folder for each test, so saved data carries across two starts in one
     * test but never between tests.
     */
    @TempDir File dir;
    Server server;

    /**
     * The economy is registered before loading so the plugin sees it while enabling; null leaves
     * none registered. Server output is discarded, since tests read each sender's message list
     * instead.
     */
    RalneLio start(Economy economy) throws Exception {
        // A real server loads the plugin in a new class loader on each start; here the classes stay.
        RalneLio.econ = null;
        server = new Server(dir, line -> { });
        if (economy != null) server.getServicesManager().register(Economy.class, economy);
        return (RalneLio) server.load(getClass().getClassLoader());
    }

    /**
     * The extra names are app ids set through the data manager, not permissions; use server.join
     * for a permission such as ralnelio.give.
     */
    Player join(String name, String... apps) {
        Player p = server.join(name);
        for (String app : apps) RalneLio.get().getDataManager().setApp(p, app, true);
        return p;
    }

    /** Opens the phone menu and clicks the given slots; returns the screen's title then. */
    String phone(Player p, int... slots) {
        // The menu is reopened first, so slots count from the menu whatever was open before; each
        // click must come back cancelled.
        server.dispatch(p, "ralnelio");
        for (int slot : slots) assertTrue(click(p, slot));
        return p.getOpenInventory().getTitle();
    }

    boolean click(Player p, int slot) { return server.fire(new InventoryClickEvent(p, slot)).isCancelled(); }
    static String last(CommandSender s) { return s.messages.get(s.messages.size() - 1); }
    /**
     * Throws when the slot is empty, since getItem gives null there.
     */
    static ItemMeta meta(Player p, int slot) { return p.getOpenInventory().getItem(slot).getItemMeta(); }

    @Test
    void enablesFromPluginYmlAndDisablesOnStop() throws Exception {
        List<String> log = new ArrayList<>();
        Handler handler = new Handler() {
            @Override public void publish(LogRecord r) { log.add(r.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        // Loggers are shared by name, so the handler is removed in finally to keep it from
        // collecting records in later tests.
        Logger.getLogger("RalneLio").addHandler(handler);
        try {
            assertSame(start(null), RalneLio.get());
            assertTrue(log.contains("Vault or economy provider NOT found. Bank app will be disabled."));
            // The console is not a Player, so all three commands refuse it.
            for (String command : List.of("ralnelio", "givephone", "bank")) {
                server.dispatch(server.console, command);
                assertEquals("Only players.", last(server.console));
            }
            server.stop();
            assertEquals("RalneLio disabled.", log.get(log.size() - 1));
        } finally { Logger.getLogger("RalneLio").removeHandler(handler); }
    }

    @Test
    void givephoneNeedsThePermission() throws Exception {
        start(null);
        // Permissions are given through server.join, so only Op holds ralnelio.give.
        Player op = server.join("Op", "ralnelio.give"), guest = server.join("Guest");
        server.dispatch(op, "givephone");
        assertEquals(Material.PAPER, op.getInventory().getItem(0).getType());
        assertEquals("§bMagic Phone", op.getInventory().getItem(0).getItemMeta().getDisplayName());
        server.dispatch(guest, "givephone");
        assertEquals("No permission.", last(guest));
        assertNull(guest.getInventory().getItem(0));
    }

    @Test
    void ralnelioOpensThePhoneMenu() throws Exception {
        start(null);
        assertEquals("Magic Phone", phone(join("Alice")));
    }

    @Test
    void usingThePhoneOpensTheMenuWithInstalledAppsOnly() throws Exception {
        start(null);
        Player p = server.join("Alice", "ralnelio.give");
        ItemStack other = new ItemStack(Material.PAPER);
        ItemMeta meta = other.getItemMeta();
        meta.setDisplayName("Magic Phone");
        other.setItemMeta(meta);
        // Paper named without the colour code is not the phone: nothing is cancelled and the
        // player's own inventory stays open.
        assertFalse(server.fire(new PlayerInteractEvent(p, other)).isCancelled());
        assertEquals("Inventory", p.getOpenInventory().getTitle());

        server.dispatch(p, "givephone");
        assertTrue(server.fire(new PlayerInteractEvent(p, p.getInventory().getItem(0))).isCancelled());
        assertEquals("Magic Phone", p.getOpenInventory().getTitle());
        // Without bank or calculator, slots 13 and 15 hold blank-named placeholders; the store,
        // map and themes icons always show.
        assertEquals(List.of("§aApp Store", " ", " ", "§eMap", "§dThemes"),
                List.of(meta(p, 10).getDisplayName(), meta(p, 13).getDisplayName(), meta(p, 15).getDisplayName(),
                        meta(p, 22).getDisplayName(), meta(p, 26).getDisplayName()));
        RalneLio.get().getDataManager().setApp(p, "bank", true);
        RalneLio.get().getDataManager().setApp(p, "calculator", true);
        // Using the phone again rebuilds the menu with the apps installed since.
        server.fire(new PlayerInteractEvent(p, p.getInventory().getItem(0)));
        assertEquals("§6Bank", meta(p, 13).getDisplayName());
        assertEquals("§bCalculator", meta(p, 15).getDisplayName());
    }

    @Test
    void phoneMenuIconsOpenTheirScreens() throws Exception {
        start(new Economy());
        Player p = join("Alice", "bank", "calculator");
        // Map.of has no fixed order, which is harmless because phone reopens the menu for each
        // entry; slot 0 leaves the title unchanged.
        Map.of(10, "Phone Store", 22, "Map", 13, "Bank", 15, "Calculator", 26, "Themes", 0, "Magic Phone")
                .forEach((slot, title) -> assertEquals(title, phone(p, slot)));
    }

    @Test
    void storeInstallsAppsThatOutlastARestart() throws Exception {
        RalneLio plugin = start(null);
        Player p = join("Alice");
        // Slot 10 opens the store; slot 0 there changes nothing.
        assertEquals("Phone Store", phone(p, 10, 0));
        // Store slot 15 closes the screen and installs nothing.
        assertTrue(click(p, 15));
        assertEquals("Inventory", p.getOpenInventory().getTitle());
        assertFalse(plugin.getDataManager().hasApp(p, "bank") || plugin.getDataManager().hasApp(p, "calculator"));
        // Store slots 11 and 13 install the bank and the calculator and close the screen, with no
        // economy registered.
        assertEquals("Inventory", phone(p, 10, 11));
        assertEquals("§aBank App installed!", last(p));
        phone(p, 10, 13);
        assertEquals("§aCalculator App installed!", last(p));
        assertTrue(new File(dir, "plugins/RalneLio/playerdata/" + p.getUniqueId() + ".yml").isFile());

        // The new server reuses the folder, and Player derives the UUID from the name, so the
        // rejoined Alice finds her saved apps.
        server.stop();
        plugin = start(null);
        Player back = server.join("Alice");
        assertTrue(plugin.getDataManager().hasApp(back, "bank") && plugin.getDataManager().hasApp(back, "calculator"));
    }

    @Test
    void bankNeedsTheAppAndAnEconomyAndIsReadOnly() throws Exception {
        start(null);
        Player p = join("Alice");
        server.dispatch(p, "bank");
        // The app check comes before the economy check.
        assertEquals("Bank app not installed. Install via Store.", last(p));
        RalneLio.get().getDataManager().setApp(p, "bank", true);
        server.dispatch(p, "bank");
        assertEquals("Bank not available (Vault/economy missing).", last(p));

        Economy economy = new Economy();
        // The first server is never stopped, yet the bank app set under it is still installed on
        // the second.
        start(economy);
        p = join("Alice");
        economy.depositPlayer(p, 1234.5);
        server.dispatch(p, "bank");
        assertEquals("Bank", p.getOpenInventory().getTitle());
        // The balance shows two decimals, so 1234.5 becomes 1234.50; clicking it is cancelled.
        assertEquals(List.of("1234.50"), meta(p, 3).getLore());
        assertTrue(click(p, 3));
    }

    @Test
    void bankSendMovesMoneyBetweenPlayers() throws Exception {
        Economy economy = new Economy();
        start(economy);
        Player alice = join("Alice"), bob = join("Bob");
        economy.depositPlayer(alice, 20);
        // Alice has no bank app, so sending does not need it.
        server.dispatch(alice, "bank send Bob 12.5");
        assertEquals("Sent 12.50 to Bob", last(alice));
        assertEquals("Received 12.50 from Alice", last(bob));
        // 20 - 12.5 leaves 7.5 with Alice; Bob held 0 and now holds 12.5.
        assertEquals(7.5, economy.getBalance(alice));
        assertEquals(12.5, economy.getBalance(bob));
    }

    @Test
    void bankSendRefusesAndRefundsAFailedDeposit() throws Exception {
        // Withdrawals fail only for Frozen and deposits only for Closed.
        Economy economy = new Economy() {
            @Override public EconomyResponse withdrawPlayer(Player p, double amount) {
                return p.getName().equals("Frozen") ? new EconomyResponse("frozen") : super.withdrawPlayer(p, amount);
            }
            @Override public EconomyResponse depositPlayer(Player p, double amount) {
                return p.getName().equals("Closed") ? new EconomyResponse("closed") : super.depositPlayer(p, amount);
            }
        };
        start(economy);
        Player alice = join("Alice"), frozen = join("Frozen");
        join("Bob");
        join("Closed");
        economy.depositPlayer(alice, 10);
        economy.depositPlayer(frozen, 10);
        // Every line is refused and leaves Alice at 10, so the unordered Map.of is harmless; the
        // third assertEquals argument names a failing line.
        Map.of("bank send Bob abc", "Invalid amount", "bank send Bob NaN", "Invalid amount", "bank send Bob 0", "Invalid amount",
                "bank send Nobody 5", "Player not online", "bank send Bob 50", "Not enough money",
                "bank send Closed 4", "Deposit failed: closed", "bank pay Bob 5", "Usage: /bank OR /bank send <player> <amount>")
                .forEach((line, said) -> { server.dispatch(alice, line); assertEquals(said, last(alice), line); });
        // Sending 4 to Closed withdrew it and refunded it after the deposit failed: 10 - 4 + 4 =
        // 10.
        assertEquals(10.0, economy.getBalance(alice));
        server.dispatch(frozen, "bank send Bob 5");
        assertEquals("Withdraw failed: frozen", last(frozen));

        // Without an economy the send path gives its own message, unlike plain /bank.
        start(null);
        Player p = join("Alice");
        join("Bob");
        server.dispatch(p, "bank send Bob 5");
        assertEquals("Economy not available", last(p));
    }

    @Test
    void calculatorComputesAndDividesByZeroToZero() throws Exception {
        start(null);
        Player p = join("Alice", "calculator");
        assertEquals("Calculator", phone(p, 15));
        // 1=10 2=11 3=12 0=19 +=14 -=15 ×=16 ÷=25 ==21 C=23; the display is slot 4.
        // The last: a chained operator applies the pending one, (1 + 2) × 3.
        int[][] presses = {{10, 14, 11, 21}, {16, 11, 21}, {23}, {10, 15, 12, 21}, {23, 12, 25, 19, 21},
            {23, 10, 14, 11, 16, 12, 21}};
        // The display is read after each group: 1 + 2 gives 3.0; × 2 continues from that result to
        // 6.0; C shows 0 with no decimal; 1 - 3 gives -2.0; 3 ÷ 0 shows 0.0.
        List<String> shown = new ArrayList<>();
        for (int[] keys : presses) {
            for (int key : keys) click(p, key);
            shown.add(meta(p, 4).getDisplayName());
        }
        assertEquals(List.of("§a3.0", "§a6.0", "§a0", "§a-2.0", "§a0.0", "§a9.0"), shown);
    }

    @Test
    void mapShowsCoordinatesAndKeepsAWaypoint() throws Exception {
        start(null);
        Player p = join("Alice");
        p.teleport(new Location(-3.7, 64, 2.9));
        assertEquals("Map", phone(p, 22));
        // Coordinates are cut toward zero, so -3.7 shows as -3 and 2.9 as 2.
        assertEquals(List.of("X:-3", "Y:64", "Z:2"), meta(p, 3).getLore());
        click(p, 3);
        // Slot 3 teleports to the waypoint, so with none set it only says so.
        assertEquals("No waypoint set.", last(p));
        // Slot 5 saves the current spot as the waypoint and the compass target.
        click(p, 5);
        assertEquals(-3.7, p.getCompassTarget().getX());
        p.teleport(new Location(10, 70, 10));
        click(p, 3);
        assertEquals("Teleported to waypoint.", last(p));
        // The teleport returns to the exact saved X, -3.7, not the truncated -3 shown in the lore.
        assertEquals(-3.7, p.getLocation().getX());
    }

    @Test
    void themesAreSavedAndDefaultToBlue() throws Exception {
        RalneLio plugin = start(null);
        Player p = join("Alice");
        assertEquals("BLUE", plugin.getDataManager().getTheme(p));
        // Slot 26 opens the themes screen, where slot 4 picks ORANGE.
        phone(p, 26, 4);
        assertEquals("§aTheme set to §fORANGE", last(p));
        assertEquals("ORANGE", plugin.getDataManager().getTheme(p));
    }

    @Test
    void dragsAreCancelledOnlyOnThePluginsScreens() throws Exception {
        start(null);
        Player p = join("Alice");
        // With no screen open, the drag lands on the player's own inventory and stays uncancelled.
        assertFalse(server.fire(new InventoryDragEvent(p)).isCancelled());
        phone(p);
        assertTrue(server.fire(new InventoryDragEvent(p)).isCancelled());
        phone(p, 26);
        assertTrue(server.fire(new InventoryDragEvent(p)).isCancelled());
    }

    @Test
    void catalogListsTheBankOnlyWithAnEconomy() throws Exception {
        start(new Economy());
        // Catalog entries come back in this order; without an economy only bank is dropped.
        assertEquals(List.of("notes", "bank", "map", "diamond_pack"),
                RalneLio.get().getStoreManager().getCatalog().values().stream().map(e -> e.id).toList());
        start(null);
        assertEquals(List.of("notes", "map", "diamond_pack"),
                RalneLio.get().getStoreManager().getCatalog().values().stream().map(e -> e.id).toList());
    }
}
