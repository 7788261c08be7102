// Stand-in for BedWars1058's arena states.
package com.andrei1058.bedwars.api.arena;

public enum GameState {
    waiting, starting, playing
}
