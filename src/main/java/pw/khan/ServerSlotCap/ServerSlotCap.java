/*
 * Limits how many players may be online at once, separately from the server's slot count, by
 * checking each login against a "cap" value kept in the plugin's config.yml. onEnable loads the
 * config and registers this class as its own listener. The ssc command shows the cap, reloads the
 * file into the shared config field, or writes a new integer cap and saves it. onJoin reads that
 * same field on every login, so a reload or setcap takes effect on the next login without a
 * restart.
 */
package pw.khan.ServerSlotCap;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class ServerSlotCap extends JavaPlugin implements Listener {

    /**
     * Shared by the command handler and the login handler; reload replaces the whole object, so
     * both then read the new copy.
     */
    FileConfiguration config;
    File configFile;

    public void onEnable(){
        this.saveDefaultConfig();
        config = this.getConfig();
        // Kept so that reload and setcap read and write the same file that saveDefaultConfig wrote
        // into the data folder.
        configFile = new File(getDataFolder(), "config.yml");

        getServer().getPluginManager().registerEvents(this, this);
        getServer().getLogger().info("ServerSlotCap is OK!");
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        if(cmd.getName().equalsIgnoreCase("ssc")) {
            // Senders without the permission get no reply, and returning true stops Bukkit from
            // printing the command's usage text.
            if (!sender.hasPermission("ssc")) {
                return true;
            }
            if (args.length == 0) {
                sender.sendMessage(ChatColor.GREEN + "[SSC] Current Cap: " + ChatColor.GOLD + config.getString("cap") + ChatColor.GREEN + " | Slot: " + ChatColor.GOLD + getServer().getMaxPlayers());
                sender.sendMessage(ChatColor.GREEN + "[SSC] /ssc reload - synchronize with the config file.");
                sender.sendMessage(ChatColor.GREEN + "[SSC] /ssc setcap <int> - set cap directly.");
                sender.sendMessage(ChatColor.GREEN + "[SSC] ServerSlotCap " + this.getDescription().getVersion() + " | Sample Maker (samplemkr)");
                return true;
            } else {
                if (args[0].equalsIgnoreCase("reload")) {
                    config = YamlConfiguration.loadConfiguration(configFile);
                    sender.sendMessage(ChatColor.GREEN + "[SSC] Configuration Reloaded!");
                    return true;
                } else if (args[0].equalsIgnoreCase("setcap")) {
                    if (args.length >= 2 && isInt(args[1])) {
                        // The cap is stored as a string, which is why onJoin parses it back; isInt
                        // lets "20" through, while "20.5" or "abc" gets the usage message instead.
                        config.set("cap", args[1]);
                        // save the configuration actually in use, which may be a reloaded copy
                        try {
                            config.save(configFile);
                        } catch (IOException ex) {
                            getLogger().warning("Could not save config to " + configFile);
                        }
                        sender.sendMessage(ChatColor.GREEN + "[SSC] Cap set!");
                        return true;
                    }else {
                        sender.sendMessage(ChatColor.GREEN + "[SSC] Usage /ssc setcap <int>");
                        return true;
                    }
                } else {
                    // Unknown subcommands are ignored without any reply.
                    return true;
                }
            }
        }
        return true;
    }

    private static boolean isInt(String value){
        try{
            Integer.parseInt(value);
            return true;
        }catch(NumberFormatException nfe){
            return false;
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onJoin(PlayerLoginEvent e){
        // With a cap of 20, the login is checked once 20 players are already online, so the 21st
        // player is refused unless they hold the bypass permission.
        int cap = Integer.parseInt(config.getString("cap"));
        int online = getServer().getOnlinePlayers().size();
        if(online >= cap) {
           if(e.getPlayer().hasPermission("ssc.bypass")) {
               // allow() at HIGHEST priority overrides an earlier denial, such as the server's own
               // full-slots result, so bypass players can also exceed the server's slot count.
               e.allow();
               getServer().getLogger().info("[SSC] " + e.getPlayer().getDisplayName() + " logged in with bypass permission/op.");
           }else {
               // The kick message may use & colour codes, which are turned into real formatting
               // codes here.
               e.disallow(PlayerLoginEvent.Result.KICK_FULL, ChatColor.translateAlternateColorCodes('&', config.getString("kickmsg")));
               getServer().getLogger().info("[SSC] " + e.getPlayer().getDisplayName() + " kicked due to cap limit.");
           }
        }
    }
}
