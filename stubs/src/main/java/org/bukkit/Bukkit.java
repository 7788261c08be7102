// Stand-in for Bukkit's entry point: one in-memory server, no Minecraft.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static PluginManager pluginManager;
    private static BukkitScheduler scheduler;
    private static List<Player> onlinePlayers;

    public static void start() {
        pluginManager = new PluginManager();
        scheduler = new BukkitScheduler();
        onlinePlayers = new ArrayList<>();
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }

    public static List<Player> getOnlinePlayers() {
        // Gives the live, writable list here, unlike Bukkit, whose online-player view cannot be
        // modified.
        return onlinePlayers;
    }

    public static Player join(String name) {
        Player player = new Player(name);
        onlinePlayers.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }
}
