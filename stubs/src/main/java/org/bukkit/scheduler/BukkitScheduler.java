// Stand-in for Bukkit's scheduler: one thread, 20 ticks a second.
package org.bukkit.scheduler;

import java.util.concurrent.*;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler extends ScheduledThreadPoolExecutor {
	public BukkitScheduler() { super(1); }

	public void runTaskLater(JavaPlugin plugin, Runnable task, long ticks) { schedule(task, ticks * 50, TimeUnit.MILLISECONDS); }
}
