// Stand-in for Bukkit's static entry point.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	static Server server;

	/**
	 * Returns Collection<Player> here, unlike Bukkit's Collection<? extends Player>.
	 */
	public static Collection<Player> getOnlinePlayers() { return server.players; }
	public static BukkitScheduler getScheduler() { return server; }
}
