/*
 * Tests the spectator-fix plugin on an in-memory server, rebuilt for every test by the
 * constructor: BedWars is enabled, one arena holds Bob as a spectator, and Alice is online but in
 * no arena. Each test sets at most one config key, enables the plugin, drives it with arena
 * events, scheduler ticks or the bwsfix command, then checks Bob (or Carol) with assertFixed or
 * assertUntouched. Time passes only through tick(n), so each count is the delay a fix is expected
 * to take.
 */
package com.example.bedwarsfix;

import static org.bukkit.potion.PotionEffectType.*;
import static org.junit.Assert.*;

import com.andrei1058.bedwars.BedWars;
import com.andrei1058.bedwars.BedWars.Arena;
import com.andrei1058.bedwars.api.arena.GameState;
import com.andrei1058.bedwars.api.events.player.PlayerReSpawnEvent;
import java.io.File;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.potion.PotionEffect;
import org.junit.Test;

public class BedWarsSpectatorFixTest {

    /**
     * JUnit 4 makes a new instance per test, so each test gets a fresh plugin and a fresh server.
     */
    private final BedWarsSpectatorFix plugin = new BedWarsSpectatorFix();
    private final PluginManager manager;
    private final Arena arena;
    private final Player alice;
    private final Player bob;

    public BedWarsSpectatorFixTest() {
        // Deleting the saved file lets saveDefaultConfig copy the bundled defaults again.
        new File("plugins/BedWarsSpectatorFix/config.yml").delete();
        // start replaces the static manager, scheduler and player list, dropping listeners and
        // tasks left by earlier tests.
        Bukkit.start();
        manager = Bukkit.getPluginManager();
        // Must come before new Arena(), whose constructor registers with the instance set in
        // BedWars.onEnable.
        manager.enablePlugin(new BedWars());
        arena = new Arena();
        alice = Bukkit.join("Alice");
        bob = Bukkit.join("Bob");
        // Bob is added with no join event, so tests that need one call arena.join again.
        arena.getSpectators().add(bob);
    }

    /**
     * The override lives only in memory; the file on disk keeps the defaults.
     */
    private void enable(String key, Object value) {
        plugin.saveDefaultConfig();
        plugin.getConfig().put(key, value);
        manager.enablePlugin(plugin);
    }

    private void tick(int ticks) {
        Bukkit.getScheduler().tick(ticks);
    }

    /**
     * Fatigue is SLOW_DIGGING, expected exactly when fatigue is true.
     */
    private void assertFixed(Player player, boolean fatigue) {
        assertFalse(alice.canSee(player) || player.isCollidable());
        assertEquals(Integer.MAX_VALUE, player.getPotionEffect(INVISIBILITY).getDuration());
        assertEquals(fatigue, player.hasPotionEffect(SLOW_DIGGING));
    }

    /**
     * Uses Bob's view rather than Alice's, so it also works when Alice herself is checked.
     */
    private void assertUntouched(Player player) {
        assertTrue(bob.canSee(player) && player.isCollidable() && !player.hasPotionEffect(INVISIBILITY));
        assertFalse(player.hasPotionEffect(SLOW_DIGGING));
    }

    @Test
    public void startSavesConfigAndFixesOnlyTrueSpectatorsJoiningAnArena() {
        manager.enablePlugin(plugin);
        Player carol = Bukkit.join("Carol");
        arena.join(alice, false);
        arena.join(carol, false);
        // Carol now sits in both lists; the test expects her untouched, so spectator-list
        // membership alone must not trigger the fix.
        arena.join(carol, true);
        arena.join(bob, true);
        tick(2);
        assertFixed(bob, true);
        assertUntouched(alice);
        assertUntouched(carol);
    }

    @Test
    public void withoutBedWarsThePluginDisablesItself() {
        // Removing BedWars1058 makes the later getPlugin check expect the fix to have removed
        // itself too.
        manager.disablePlugin(manager.getPlugin("BedWars1058"));
        manager.enablePlugin(plugin);
        assertNull(manager.getPlugin("BedWarsSpectatorFix"));
        arena.join(bob, true);
        tick(2);
        assertUntouched(bob);
    }

    @Test
    public void respawnFixesSpectatorWithoutFatigueWhenEffectsAreNotMuted() {
        enable("mute-effects", false);
        // One tick is enough after a respawn, against two after an arena join.
        manager.callEvent(new PlayerReSpawnEvent(bob, arena));
        tick(1);
        assertFixed(bob, false);
    }

    @Test
    public void onlyThePlayingStateFixesTheArenasSpectators() {
        enable("debug-mode", true);
        arena.setStatus(GameState.starting);
        tick(2);
        assertUntouched(bob);
        arena.setStatus(GameState.playing);
        tick(2);
        assertFixed(bob, true);
    }

    @Test
    public void spectatorJoiningTheServerIsFixedAfterTwentyTicks() {
        enable("debug-mode", true);
        Player carol = Bukkit.join("Carol");
        // Carol becomes a spectator only after her join event, so the fix must find her through a
        // later lookup.
        arena.getSpectators().add(carol);
        // The fix is expected on the 21st tick after the join, not the 20th.
        tick(20);
        assertUntouched(carol);
        tick(1);
        assertFixed(carol, true);
    }

    @Test
    public void interactingSpectatorGetsTheFixesBack() {
        enable("debug-mode", true);
        manager.callEvent(new PlayerInteractEvent(bob));
        tick(2);
        assertFixed(bob, true);
    }

    @Test
    public void collisionIsSwitchedOffAtTheConfiguredInterval() {
        // No arena event touches Bob here, so only the periodic refresh can switch collision off;
        // with interval 1 that first happens on tick 20.
        enable("collision-refresh-interval", 1);
        tick(19);
        assertTrue(bob.isCollidable());
        tick(1);
        assertFalse(bob.isCollidable());
    }

    private boolean command(String... args) {
        // Command is null, so the plugin's handler must not depend on it.
        return plugin.onCommand(alice, null, "bwsfix", args);
    }

    @Test
    public void cleanupCommandNeedsPermissionAndUndoesOnlyThePluginsEffects() {
        enable("debug-mode", true);
        arena.join(bob, true);
        tick(2);
        // Alice's own 600-tick invisibility must survive cleanup, showing only the plugin's
        // effects are removed.
        alice.addPotionEffect(new PotionEffect(INVISIBILITY, 600, 0, false, false));
        // Without op the command returns true yet changes nothing.
        assertTrue(command("cleanup"));
        assertFixed(bob, true);
        alice.setOp(true);
        // An unknown subcommand returns false, while CLEANUP shows the name is matched ignoring
        // case.
        assertFalse(command("clean"));
        assertTrue(command("CLEANUP"));
        assertUntouched(bob);
        assertEquals(600, alice.getPotionEffect(INVISIBILITY).getDuration());
    }

    @Test
    public void disablingCleansUpUnlessAutoCleanupIsOff() {
        enable("auto-cleanup-on-disable", false);
        arena.join(bob, true);
        tick(2);
        manager.disablePlugin(plugin);
        assertFixed(bob, true);
        // A new instance loads the file, not the in-memory override, so auto-cleanup is back on
        // and its disable undoes fixes it never applied.
        BedWarsSpectatorFix restarted = new BedWarsSpectatorFix();
        manager.enablePlugin(restarted);
        manager.disablePlugin(restarted);
        assertUntouched(bob);
    }
}
