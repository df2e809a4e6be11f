// Game server stand-in.
package org.bukkit;

public enum ChatColor {
    GREEN, GOLD;

    public String toString() { return this == GREEN ? "\u00a7a" : "\u00a76"; }

    /**
     * Unlike Bukkit, uppercase codes stay unconverted.
     */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return text.replaceAll("\\Q" + altColorChar + "\\E(?=[0-9a-fk-or])", "\u00a7");
    }
}
