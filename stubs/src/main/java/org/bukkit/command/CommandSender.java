// Game server stand-in.
package org.bukkit.command;

import java.util.*;

public class CommandSender {
    private final String name;
    private final List<String> permissions;

    public CommandSender(String name, String... permissions) {
        this.name = name;
        this.permissions = Arrays.asList(permissions);
    }

    public String getDisplayName() { return name; }
    /**
     * Treats "*" as a wildcard, which Bukkit itself does not.
     */
    public boolean hasPermission(String permission) { return permissions.contains("*") || permissions.contains(permission); }
    public void sendMessage(String message) { System.out.println(message); }
}
