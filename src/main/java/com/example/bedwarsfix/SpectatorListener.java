/*
 * Keeps BedWars1058 spectators hidden, invisible and non-colliding by reapplying the same fixes on
 * each event that could reset them: arena join, respawn, an arena reaching the playing state,
 * server join and interaction. Each path first asks isTrueSpectator. applySpectatorFixes then
 * checks again and defers the work to the next tick, where it checks a third time before acting,
 * so a player who stopped spectating in between is left alone. A repeating task started in the
 * constructor separately turns collision off for spectators at a configured interval.
 */
package com.example.bedwarsfix;

import com.andrei1058.bedwars.BedWars;
import com.andrei1058.bedwars.api.arena.GameState;
import com.andrei1058.bedwars.api.arena.IArena;
import com.andrei1058.bedwars.api.events.gameplay.GameStateChangeEvent;
import com.andrei1058.bedwars.api.events.player.PlayerJoinArenaEvent;
import com.andrei1058.bedwars.api.events.player.PlayerReSpawnEvent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class SpectatorListener implements Listener {

    private final BedWarsSpectatorFix plugin;

    public SpectatorListener(BedWarsSpectatorFix plugin) {
        this.plugin = plugin;
        startCollisionRefreshTask();
    }

    /**
     * The interval is read once here, so a change to collision-refresh-interval only takes effect
     * when a new listener is built. The default of 10 seconds becomes 200 ticks, used for both the
     * first delay and the period.
     */
    private void startCollisionRefreshTask() {
        int interval = plugin.getConfig().getInt("collision-refresh-interval", 10);
        long ticks = interval * 20L;
        new BukkitRunnable() {
            @Override
            public void run() {
                for (Player player : Bukkit.getOnlinePlayers()) {
                    // getArenaByPlayer yields null for players outside any arena, and the null
                    // test skips them before isTrueSpectator uses the arena.
                    IArena arena = BedWars.getAPI().getArenaUtil().getArenaByPlayer(player);
                    if (arena != null && isTrueSpectator(arena, player)) {
                        player.setCollidable(false);
                        if (plugin.getConfig().getBoolean("debug-mode", false)) {
                            plugin.getLogger().info("[Debug] Refreshed collision for " + player.getName());
                        }
                    }
                }
            }
        }.runTaskTimer(plugin, ticks, ticks);
    }

    @EventHandler
    public void onJoinArena(PlayerJoinArenaEvent event) {
        Player player = event.getPlayer();
        IArena arena = event.getArena();
        new BukkitRunnable() {
            @Override
            public void run() {
                // The check runs one tick after the event, once its dispatch has finished, rather
                // than inside the handler.
                if (isTrueSpectator(arena, player)) {
                    applySpectatorFixes(player, arena);
                }
            }
        }.runTaskLater(plugin, 1L);
    }

    @EventHandler
    public void onReSpawn(PlayerReSpawnEvent event) {
        Player player = event.getPlayer();
        IArena arena = event.getArena();
        if (isTrueSpectator(arena, player)) {
            applySpectatorFixes(player, arena);
        }
    }

    @EventHandler
    public void onGameStateChange(GameStateChangeEvent event) {
        IArena arena = event.getArena();
        // Reacts only when the arena's status is playing; every other state change is ignored.
        if (arena.getStatus() == GameState.playing) {
            for (Player player : arena.getSpectators()) {
                if (isTrueSpectator(arena, player)) {
                    applySpectatorFixes(player, arena);
                }
            }
        }
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // The lookup runs 20 ticks, about one second, after the join; a player in no arena by then
        // gets nothing.
        Bukkit.getScheduler().runTaskLater(plugin, () -> {
            IArena arena = BedWars.getAPI().getArenaUtil().getArenaByPlayer(player);
            if (arena != null && isTrueSpectator(arena, player)) {
                applySpectatorFixes(player, arena);
            }
        }, 20L);
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        IArena arena = BedWars.getAPI().getArenaUtil().getArenaByPlayer(player);
        // Every interaction by a spectator schedules a full reapply one tick later, repeating the
        // hiding and effect replacement each time.
        if (arena != null && isTrueSpectator(arena, player)) {
            new BukkitRunnable() {
                @Override
                public void run() {
                    applySpectatorFixes(player, arena);
                    if (plugin.getConfig().getBoolean("debug-mode", false)) {
                        plugin.getLogger().info("[Debug] Re-applied fixes due to interact event for: " + player.getName());
                    }
                }
            }.runTaskLater(plugin, 1L);
        }
    }

    /**
     * A player counts only if the arena marks them as a spectator and does not also list them
     * among its players. Being in both lists returns false, with a warning in debug mode.
     */
    private boolean isTrueSpectator(IArena arena, Player player) {
        if (!arena.isSpectator(player)) return false;
        if (arena.getPlayers().contains(player)) {
            if (plugin.getConfig().getBoolean("debug-mode", false)) {
                plugin.getLogger().warning("[Debug] Player " + player.getName() + " marked spectator but also in getPlayers()! Skipping.");
            }
            return false;
        }
        return true;
    }

    private void applySpectatorFixes(Player player, IArena arena) {
        // Returns quietly for a null or offline player, since a delayed task may run after the
        // player has left.
        if (player == null || !player.isOnline()) return;
        if (!isTrueSpectator(arena, player)) {
            if (plugin.getConfig().getBoolean("debug-mode", false)) {
                plugin.getLogger().info("[Debug] Skipped fixes for " + player.getName() + " - not a true spectator.");
            }
            return;
        }

        // runTask defers the work to the next server tick on the main thread, so spectator status
        // is checked again there before anything changes.
        new BukkitRunnable() {
            @Override
            public void run() {
                if (!isTrueSpectator(arena, player)) return;
                // Hide from all online players
                for (Player p : Bukkit.getOnlinePlayers()) {
                    p.hidePlayer(plugin, player);
                }
                player.setCollidable(false);
                // Removing first lets the new effect replace an existing one of any length or
                // level. Amplifier 1 is Invisibility II, and both false flags make it non-ambient
                // with no particles.
                player.removePotionEffect(PotionEffectType.INVISIBILITY);
                player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 1, false, false));
                if (plugin.getConfig().getBoolean("mute-effects", true)) {
                    player.removePotionEffect(PotionEffectType.SLOW_DIGGING);
                    player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, Integer.MAX_VALUE, 0, false, false));
                }
                if (plugin.getConfig().getBoolean("debug-mode", false)) {
                    plugin.getLogger().info("Applied fixes to " + player.getName());
                }
            }
        }.runTask(plugin);
    }
}
