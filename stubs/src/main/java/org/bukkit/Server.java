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

	public Player getPlayer(String name) {
		return players.stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
	}

	// args: the plugin's jar, then players online as "name" or "name:node,node"; lines: "/fix" or "alice /fix bob"
	public static void main(String[] args) throws Exception {
		var server = Bukkit.server = new Server();
		for (String player : Arrays.copyOfRange(args, 1, args.length)) {
			var parts = List.of(player.split("[:,]"));
			server.players.add(new Player(parts.get(0), parts.subList(1, parts.size())));
		}
		var plugin = JavaPlugin.load(server, new File(args[0]));
		var commands = (Map<?, ?>) plugin.getDescription().yml().get("commands");
		server.submit(plugin::onEnable).get();
		var in = new Scanner(System.in);
		while (in.hasNextLine()) {
			var line = in.nextLine();
			var words = line.split(" ");
			int at = line.startsWith("/") ? 0 : 1;
			CommandSender sender = at == 0 ? System.out::println : server.getPlayer(words[0]);
			String label = at < words.length ? words[at].replaceFirst("^/", "") : "";
			if (sender == null || !commands.containsKey(label)) {
				System.out.println("Unknown player or command: " + line);
				continue;
			}
			var rest = Arrays.copyOfRange(words, at + 1, words.length);
			server.submit(() -> plugin.onCommand(sender, new Command(), label, rest)).get();
		}
		server.submit(plugin::onDisable).get();
		server.shutdownNow();
	}
}
