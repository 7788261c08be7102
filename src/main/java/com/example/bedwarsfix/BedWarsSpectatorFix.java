/*
 * Plugin entry point that refuses to run without BedWars1058, registers the spectator listener,
 * and offers a cleanup that reverses what that listener does to players. Cleanup runs from the
 * /bwsfix cleanup command. It also runs when the plugin is disabled, unless the
 * auto-cleanup-on-disable config key is false, so the endless effects and hiding do not outlive
 * the plugin.
 */
package com.example.bedwarsfix;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public final class BedWarsSpectatorFix extends JavaPlugin {

    /**
     * Assigned at the start of onEnable; getInstance returns null until then.
     */
    private static BedWarsSpectatorFix instance;

    @Override
    public void onEnable() {
        instance = this;
        // Copies the bundled config only when the data folder has none, leaving an edited file
        // untouched.
        saveDefaultConfig();
        if (Bukkit.getPluginManager().getPlugin("BedWars1058") == null) {
            getLogger().severe("BedWars1058 not found! Disabling plugin.");
            // Returning right after disabling keeps the listener from being registered against a
            // missing BedWars API.
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }
        Bukkit.getPluginManager().registerEvents(new SpectatorListener(this), this);
        getLogger().info("BedWarsSpectatorFix v1.3 enabled (non‑invasive mode)");
        getLogger().info("Use /bwsfix cleanup to remove any stuck invisibility caused by this plugin.");
    }

    @Override
    public void onDisable() {
        // Cleanup on disable unless turned off in the config
        if (getConfig().getBoolean("auto-cleanup-on-disable", true)) {
            getLogger().info("Auto‑cleanup: removing all effects added by this plugin...");
            performCleanup();
        }
        getLogger().info("BedWarsSpectatorFix v1.3 disabled");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Anything other than exactly one argument equal to cleanup, in any letter case, returns
        // false so Bukkit shows the command's usage text.
        if (args.length == 1 && args[0].equalsIgnoreCase("cleanup")) {
            if (!sender.hasPermission("bwsfix.cleanup")) {
                sender.sendMessage(ChatColor.RED + "You don't have permission!");
                return true;
            }
            sender.sendMessage(ChatColor.GREEN + "Running cleanup...");
            performCleanup();
            sender.sendMessage(ChatColor.GREEN + "Cleanup completed! All players restored to normal visibility.");
            return true;
        }
        return false;
    }

    /**
     * Removes the effects this plugin applies from every online player.
     * Does NOT touch spectator data or BedWars internals.
     */
    public void performCleanup() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            // Remove infinite invisibility potion effect
            PotionEffect invis = player.getPotionEffect(PotionEffectType.INVISIBILITY);
            // Only effects lasting over 1,000,000 ticks are removed. The listener's
            // Integer.MAX_VALUE effects qualify, while ordinary timed potions of the same type
            // stay.
            if (invis != null && invis.getDuration() > 1_000_000) {
                player.removePotionEffect(PotionEffectType.INVISIBILITY);
                if (getConfig().getBoolean("debug-mode", false)) {
                    getLogger().info("Removed infinite invisibility from " + player.getName());
                }
            }
            // Remove the mute-effects mining fatigue
            PotionEffect fatigue = player.getPotionEffect(PotionEffectType.SLOW_DIGGING);
            if (fatigue != null && fatigue.getDuration() > 1_000_000) {
                player.removePotionEffect(PotionEffectType.SLOW_DIGGING);
            }
            // Re-show player to all other players (remove hiding)
            for (Player p : Bukkit.getOnlinePlayers()) {
                if (!p.canSee(player)) {
                    p.showPlayer(this, player);
                }
            }
            // Restore normal collision
            player.setCollidable(true);
        }
    }

    public static BedWarsSpectatorFix getInstance() {
        return instance;
    }
}
