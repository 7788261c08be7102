// Stand-in for BedWars1058's arena type.
package com.andrei1058.bedwars.api.arena;

import java.util.List;
import org.bukkit.entity.Player;

public interface IArena {
    boolean isSpectator(Player player);

    List<Player> getPlayers();

    List<Player> getSpectators();

    GameState getStatus();
}
