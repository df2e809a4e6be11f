// Game server stand-in.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.command.CommandSender;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final JavaPlugin plugin;
    private final int maxPlayers;
    private final List<CommandSender> onlinePlayers = new ArrayList<>();
    private Listener listener;

    public Server(int maxPlayers, File pluginsFolder) throws Exception {
        this.maxPlayers = maxPlayers;
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        plugin.server = this;
        plugin.description = () -> "" + description.get("version");
        plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
        plugin.onEnable();
    }

    public Server getPluginManager() { return this; }
    /**
     * Keeps only the latest listener and ignores the plugin, unlike Bukkit, which registers every
     * listener.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { this.listener = listener; }
    public Logger getLogger() { return Logger.getGlobal(); }
    public int getMaxPlayers() { return maxPlayers; }
    public List<CommandSender> getOnlinePlayers() { return onlinePlayers; }

    /**
     * Every login starts allowed even past getMaxPlayers, whereas Bukkit presets a full-server
     * kick before the event; handler priority is ignored here.
     */
    public String login(CommandSender player) throws Exception {
        PlayerLoginEvent event = new PlayerLoginEvent(player);
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) method.invoke(listener, event);
        }
        if (event.kickMessage == null) onlinePlayers.add(player);
        return event.kickMessage;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(Integer.parseInt(args[0]), new File("plugins"));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String[] words = in.nextLine().split(" ");
            if (words[0].equals("join")) {
                String kickMessage = server.login(new CommandSender(words[1], Arrays.copyOfRange(words, 2, words.length)));
                System.out.println(kickMessage == null ? words[1] + " joined" : kickMessage);
            } else {
                server.plugin.onCommand(new CommandSender("CONSOLE", "*"), () -> words[0], words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        }
    }
}
