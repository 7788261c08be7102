// Stand-in for Bukkit's scheduler: tasks run as tick(n) advances the server.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private long now;

    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        runTaskTimer(plugin, task, delay, 0);
    }

    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        // Tasks are keyed by runnable, so rescheduling one drops its earlier run; Bukkit keeps
        // both.
        tasks.put(task, new long[] {now + Math.max(delay, 1), period});
    }

    public void tick(int ticks) {
        for (int t = 0; t < ticks; t++) {
            now++;
            for (Runnable task : new ArrayList<>(tasks.keySet())) {
                long[] time = tasks.get(task);
                if (time[0] != now) continue;
                task.run();
                time[0] += time[1];
                if (time[1] == 0) tasks.remove(task);
            }
        }
    }
}
