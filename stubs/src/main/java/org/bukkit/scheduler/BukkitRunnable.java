// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	long nextTick, period;

	// A delay of 0 runs on the next tick and a period of 0 every tick, as on a real server
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		nextTick = Bukkit.ticks + Math.max(1, delay);
		this.period = Math.max(1, period);
		Bukkit.tasks.add(this);
	}

	// Called by the server on each tick
	public void tick() {
		if(Bukkit.ticks < nextTick) return;
		nextTick += period;
		run();
	}
}
