// Stand-in for the BedWars1058 plugin: its API and arenas, no game.
package com.andrei1058.bedwars;

import com.andrei1058.bedwars.api.arena.GameState;
import com.andrei1058.bedwars.api.arena.IArena;
import com.andrei1058.bedwars.api.events.gameplay.GameStateChangeEvent;
import com.andrei1058.bedwars.api.events.player.PlayerJoinArenaEvent;
import java.util.ArrayList;
import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class BedWars extends JavaPlugin {
    private static BedWars api;
    private final List<IArena> arenas = new ArrayList<>();

    @Override
    public String getName() {
        return "BedWars1058";
    }

    @Override
    public void onEnable() {
        api = this;
    }

    public static BedWars getAPI() {
        return api;
    }

    public BedWars getArenaUtil() {
        // Returns the plugin itself in this stub, unlike BedWars1058, which returns a separate
        // arena utility object.
        return this;
    }

    public IArena getArenaByPlayer(Player player) {
        for (IArena arena : arenas) {
            if (arena.getPlayers().contains(player) || arena.isSpectator(player)) return arena;
        }
        return null;
    }

    public static class Arena implements IArena {
        private final List<Player> players = new ArrayList<>();
        private final List<Player> spectators = new ArrayList<>();
        private GameState status = GameState.waiting;

        public Arena() {
            api.arenas.add(this);
        }

        public void join(Player player, boolean spectator) {
            (spectator ? spectators : players).add(player);
            Bukkit.getPluginManager().callEvent(new PlayerJoinArenaEvent(player, this));
        }

        public void setStatus(GameState status) {
            this.status = status;
            Bukkit.getPluginManager().callEvent(new GameStateChangeEvent(this));
        }

        public boolean isSpectator(Player player) {
            return spectators.contains(player);
        }

        public List<Player> getPlayers() {
            return players;
        }

        public List<Player> getSpectators() {
            return spectators;
        }

        public GameState getStatus() {
            return status;
        }
    }
}
