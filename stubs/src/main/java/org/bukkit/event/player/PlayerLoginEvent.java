// Game server stand-in.
package org.bukkit.event.player;

import org.bukkit.command.CommandSender;

public class PlayerLoginEvent {
    public enum Result { KICK_FULL }

    private final CommandSender player;
    public String kickMessage;

    public PlayerLoginEvent(CommandSender player) { this.player = player; }
    public CommandSender getPlayer() { return player; }
    public void allow() { kickMessage = null; }
    /**
     * Drops the result, which Bukkit keeps for getResult.
     */
    public void disallow(Result result, String message) { kickMessage = message; }
}
