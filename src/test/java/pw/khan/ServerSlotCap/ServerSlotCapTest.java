/*
 * Checks the plugin end to end on the stub server. A setcap from a sender without the ssc
 * permission gets no reply, and a bad number gets a usage reply. Logins past the cap are kicked
 * unless the player has ssc.bypass, and reload picks up a cap written to config.yml.
 */
package pw.khan.ServerSlotCap;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.util.*;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.junit.*;

public class ServerSlotCapTest {
    private Server server;

    /**
     * Runs the plugin's command handler as a sender with just this permission, collecting replies
     * instead of printing them.
     */
    private List<String> ssc(String permission, String... args) {
        List<String> replies = new ArrayList<>();
        server.plugin.onCommand(new CommandSender("sender", permission) {
            public void sendMessage(String message) { replies.add(message); }
        }, () -> "ssc", "ssc", args);
        return replies;
    }

    @Test
    public void commandsSetTheCapThatLoginsMeet() throws Exception {
        server = new Server(30, Files.createTempDirectory("plugins").toFile());
        assertTrue(ssc("", "setcap", "0").isEmpty());
        assertNull(server.login(new CommandSender("a")));
        ssc("ssc", "setcap", "2");
        assertTrue(ssc("ssc", "setcap", "x").get(0).contains("Usage"));
        assertNull(server.login(new CommandSender("b")));
        // With the cap at 2, a and b fill it, so c is kicked, while d's bypass permission still
        // admits d.
        assertEquals("\u00a7cServer is full", server.login(new CommandSender("c")));
        assertNull(server.login(new CommandSender("d", "ssc.bypass")));
        Files.write(server.plugin.getDataFolder().toPath().resolve("config.yml"), "cap: 4".getBytes());
        ssc("ssc", "reload");
        assertTrue(ssc("ssc").get(0).matches(".*Cap: ..4.*Slot: ..30"));
    }
}
