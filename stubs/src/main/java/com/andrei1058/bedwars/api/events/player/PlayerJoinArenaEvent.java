// Stand-in for BedWars1058's arena join event.
package com.andrei1058.bedwars.api.events.player;

import com.andrei1058.bedwars.api.arena.IArena;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class PlayerJoinArenaEvent extends PlayerEvent {
    private final IArena arena;

    public PlayerJoinArenaEvent(Player player, IArena arena) {
        super(player);
        this.arena = arena;
    }

    public IArena getArena() {
        return arena;
    }
}
