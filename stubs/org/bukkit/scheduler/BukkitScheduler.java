// Stand-in for the Minecraft server's Bukkit API, holding only what this plug-in calls.
// One tick clock, 20 ticks a second, that the console advances.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private static final class Task {
        final Runnable runnable;
        final long period;
        long due;

        Task(Runnable runnable, long due, long period) {
            this.runnable = runnable;
            this.due = due;
            this.period = period;
        }
    }

    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private long now;
    private int lastId;

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period) {
        tasks.put(++lastId, new Task(runnable, now + delay, period));
        return lastId;
    }

    public void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

    // Each tick runs the tasks that are due and not cancelled meanwhile; what one throws is logged.
    public void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            now++;
            for (Map.Entry<Integer, Task> entry : new ArrayList<>(tasks.entrySet())) {
                Task task = entry.getValue();
                if (task.due <= now && tasks.get(entry.getKey()) == task) {
                    task.due = now + task.period;
                    try {
                        task.runnable.run();
                    } catch (RuntimeException exception) {
                        System.err.println("Task " + entry.getKey() + " threw " + exception);
                    }
                }
            }
        }
    }
}
