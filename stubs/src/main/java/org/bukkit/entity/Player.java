// Stand-in for Bukkit's player, with no game world.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player implements CommandSender {
    private final String name;
    private final Map<PotionEffectType, PotionEffect> effects = new HashMap<>();
    private final Set<Player> hidden = new HashSet<>();
    private boolean collidable = true;
    private boolean op;

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PotionEffect getPotionEffect(PotionEffectType type) {
        return effects.get(type);
    }

    public boolean hasPotionEffect(PotionEffectType type) {
        return effects.containsKey(type);
    }

    public void addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    public boolean canSee(Player player) {
        return !hidden.contains(player);
    }

    public void hidePlayer(JavaPlugin plugin, Player player) {
        // The plugin is ignored here; Bukkit tracks hiding per plugin and shows again only once
        // all have.
        hidden.add(player);
    }

    public void showPlayer(JavaPlugin plugin, Player player) {
        hidden.remove(player);
    }

    public boolean isCollidable() {
        return collidable;
    }

    public void setCollidable(boolean collidable) {
        this.collidable = collidable;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public boolean hasPermission(String permission) {
        // Answers the op flag for any permission here; Bukkit checks the named permission.
        return op;
    }

    public boolean isOnline() {
        return Bukkit.getOnlinePlayers().contains(this);
    }

    public void sendMessage(String message) {
        System.out.println(name + ": " + message);
    }
}
