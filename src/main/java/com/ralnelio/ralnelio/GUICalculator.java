/*
 * Runs a click-driven calculator inside a 27-slot chest screen. open lays out the digit, operator,
 * equals and clear buttons and starts a fresh per-player state. The listener passes each click on
 * a button in the top inventory to handleClick, which updates that state and redraws slot 4.
 * Buttons are recognised by display name alone, so the names set in open must match the strings
 * tested in handleClick, and operations chain left to right with no precedence.
 */
package com.ralnelio.ralnelio;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GUICalculator {

    public static final String TITLE = "Calculator";
    /**
     * Entries are never removed here; reopening overwrites the player's entry, and a click with no
     * entry is ignored.
     */
    private static final Map<UUID, CalculatorState> states = new HashMap<>();

    public static void open(Player p) {
        Inventory inv = Bukkit.createInventory(null, 27, TITLE);

        // Numbers
        inv.setItem(10, btn("1"));
        inv.setItem(11, btn("2"));
        inv.setItem(12, btn("3"));

        inv.setItem(14, btn("+"));
        inv.setItem(15, btn("-"));
        inv.setItem(16, btn("×"));

        inv.setItem(25, btn("÷"));

        // Zero
        inv.setItem(19, btn("0"));

        // Equals
        inv.setItem(21, btn("="));

        // Clear button
        inv.setItem(23, btn("C"));

        // Display slot
        inv.setItem(4, display("0"));

        states.put(p.getUniqueId(), new CalculatorState());
        p.openInventory(inv);
    }

    public static void handleClick(Player p, ItemStack item, Inventory inv) {
        if (!item.hasItemMeta()) return;
        String name = item.getItemMeta().getDisplayName();
        CalculatorState s = states.get(p.getUniqueId());
        if (s == null) return;

        // Number pressed
        if (name.matches("\\d")) {
            // A digit after a result starts a new entry.
            if (s.showsResult) { s.input = ""; s.showsResult = false; }
            s.input += name;
            update(inv, s.input);
            return;
        }

        // Operator pressed
        if (name.equals("+") || name.equals("-") || name.equals("×") || name.equals("÷")) {
            // An operator with no pending input is ignored. After "5 +", pressing "-" leaves "+"
            // in place. A pending operation is applied first, so "1 + 2 ×" continues from 3.
            if (!s.input.isEmpty()) {
                double v = Double.parseDouble(s.input);
                s.a = s.op == null ? v : calculate(s.a, v, s.op);
                s.input = "";
                s.op = name;
            }
            return;
        }

        // Equals
        if (name.equals("=")) {
            // Without both a pending operator and a second operand, "=" does nothing. For 1 + 2 ×
            // 4 =, a is 3 when × is pressed, and equals gives 3 × 4 = 12.0.
            if (s.op != null && !s.input.isEmpty()) {
                double b = Double.parseDouble(s.input);
                double r = calculate(s.a, b, s.op);
                s.reset();
                // The result becomes the new input text, shown as "12.0" because String.valueOf
                // keeps the decimal; a following operator parses it back and continues from it.
                s.input = String.valueOf(r);
                s.showsResult = true;
                update(inv, s.input);
            }
            return;
        }

        // Clear pressed
        if (name.equals("C")) {
            s.reset();
            update(inv, "0");
            return;
        }
    }

    private static double calculate(double a, double b, String op) {
        if (op.equals("+")) return a + b;
        if (op.equals("-")) return a - b;
        if (op.equals("×")) return a * b;
        // Division by zero yields 0 instead of Infinity, and an unrecognised operator also yields
        // 0.
        if (op.equals("÷")) return b == 0 ? 0 : a / b;
        return 0;
    }

    private static void update(Inventory inv, String text) {
        inv.setItem(4, display(text));
    }

    private static ItemStack btn(String name) {
        ItemStack it = new ItemStack(Material.STONE_BUTTON);
        ItemMeta meta = it.getItemMeta();
        meta.setDisplayName(name);
        it.setItemMeta(meta);
        return it;
    }

    private static ItemStack display(String text) {
        ItemStack it = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
        ItemMeta meta = it.getItemMeta();
        meta.setDisplayName("§a" + text);
        it.setItemMeta(meta);
        return it;
    }

    /**
     * a holds the running left operand, op the pending operator, input the digits typed so far,
     * and showsResult marks input as a finished result.
     */
    private static class CalculatorState {
        double a = 0;
        String op = null;
        String input = "";
        boolean showsResult = false;
        void reset() { a = 0; op = null; input = ""; showsResult = false; }
    }
}
