// Stand-in for a Bukkit server and its main thread, and the start.
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server extends BukkitScheduler {
	final List<Player> players = new ArrayList<>();

	/**
	 * Matches only a whole name, ignoring case; Bukkit's getPlayer also accepts a partial name
	 * prefix.
	 */
	public Player getPlayer(String name) {
		return players.stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
	}

	public static void main(String[] args) throws Exception {
		var server = Bukkit.server = new Server();
		for (int i = 1; i < args.length; i++) {
			var parts = List.of(args[i].split("[:,]"));
			server.players.add(new Player(parts.get(0), parts.subList(1, parts.size())));
		}
		var plugin = JavaPlugin.load(server, new File(args[0]));
		server.submit(plugin::onEnable).get();
		var in = new Scanner(System.in);
		while (in.hasNextLine()) {
			var line = in.nextLine();
			var words = line.split(" ");
			int at = line.startsWith("/") ? 0 : 1;
			CommandSender sender = at == 0 ? System.out::println : server.getPlayer(words[0]);
			String label = at < words.length ? words[at].replaceFirst("^/", "") : "";
			if (sender == null || !((Map<?, ?>) plugin.getDescription().yml().get("commands")).containsKey(label)) {
				System.out.println("Unknown player or command: " + line);
				continue;
			}
			server.submit(() -> plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(words, at + 1, words.length))).get();
		}
		server.submit(plugin::onDisable).get();
		server.shutdownNow();
	}
}
