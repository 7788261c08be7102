// Stand-in for BedWars1058's state change event.
package com.andrei1058.bedwars.api.events.gameplay;

import com.andrei1058.bedwars.api.arena.IArena;

/**
 * Holds only the arena and extends no event class, unlike BedWars1058's GameStateChangeEvent,
 * which extends Bukkit's Event and also carries the old and new game states.
 */
public class GameStateChangeEvent {
    private final IArena arena;

    public GameStateChangeEvent(IArena arena) {
        this.arena = arena;
    }

    public IArena getArena() {
        return arena;
    }
}
