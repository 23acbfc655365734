/*
 * Adds a command that refreshes how players see one another by hiding and then re-showing a
 * player, with a per-player cooldown. On enable it writes config defaults for two permission nodes
 * and a delay in seconds. With no arguments the sender is refreshed for every other online player;
 * with one name only the named player is refreshed, and only in the sender's own view. Every
 * successful or attempted use adds the sender to the used list, and a scheduled task removes them
 * after the delay. A permission value of "none" turns off the permission check for that path.
 */
package me.syvavel.fix;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {

	/**
	 * Senders still on cooldown; membership blocks further use until the delayed task removes the
	 * entry.
	 */
	ArrayList<Player> used = new ArrayList<>();

	@Override
	public void onEnable() {
		System.out.println(getDescription().getName() + " v"
				+ getDescription().getVersion()
				+ " has been successfully enabled!");

		// Defaults fill only keys missing from the file, and copyDefaults plus saveConfig write
		// them out, so values the user has edited are kept.
		getConfig().addDefault("permission.fix_self", "none");
		getConfig().addDefault("permission.fix_others", "playerfixcommand.fixothers");
		getConfig().addDefault("delay", 5);
		getConfig().options().header("Change permission to 'none' to\ndisable permission requirement");
		getConfig().options().copyDefaults(true);
		saveConfig();
	}

	@Override
	public void onDisable() {
		System.out.println(getDescription().getName() + " v"
				+ getDescription().getVersion()
				+ " has been successfully disabled!");
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (sender instanceof Player) {
			final Player p = (Player) sender;
			if (args.length == 0) {
				// A value of "none", in any case, skips the check; any other value is treated as a
				// permission node name.
				if (getConfig()
						.getString("permission.fix_self")
						.equalsIgnoreCase("none")) {
					if (!used.contains(p)) {
						// Hiding and showing again makes the clients resend the player
						for (Player players : Bukkit.getOnlinePlayers()) {
							if (players != p) {
								players.hidePlayer(p);
								players.showPlayer(p);
							}
						}
						p.sendMessage("§eServer has attempted to de-ghost you!");
						used.add(p);
						// The delay is given in seconds but the scheduler counts ticks at 20 per
						// second, so a delay of 5 waits 100 ticks.
						Bukkit.getScheduler().runTaskLater(this, new Runnable() {
							public void run() {
								used.remove(p);
							}
						}, 20*getConfig().getInt("delay"));
						return true;
					} else {
						p.sendMessage("§7Please wait at least §8[§c"+getConfig().getInt("delay")+"§8] §7Seconds before using this again!");
					}
				} else {
					if (p.hasPermission(getConfig().getString(
							"permission.fix_self"))) {
						if (!used.contains(p)) {
							for (Player players : Bukkit.getOnlinePlayers()) {
								if (players != p) {
									players.hidePlayer(p);
									players.showPlayer(p);
								}
							}
							p.sendMessage("§eServer has attempted to de-ghost you!");
							used.add(p);
							Bukkit.getScheduler().runTaskLater(this, new Runnable() {
								public void run() {
									used.remove(p);
								}
							}, 20*getConfig().getInt("delay"));
							return true;
						} else {
							p.sendMessage("§7Please wait at least §8[§c"+getConfig().getInt("delay")+"§8] §7Seconds before using this again!");
						}
					} else {
						p.sendMessage("§cYou don't have permission to do that!");
					}
				}
			} else {
				if (args.length == 1) {
					if (getConfig()
							.getString("permission.fix_others")
							.equalsIgnoreCase("none")) {
						// The cooldown is applied after the try/catch, so a lookup that fails or
						// names the sender still starts the wait.
						if (!used.contains(p)) {
							try {
								// Only the sender's view of the target is refreshed here, unlike
								// the no-argument path, which refreshes the sender in everyone
								// else's view.
								if (p != getServer().getPlayer(args[0])) {
									p.hidePlayer(getServer()
											.getPlayer(args[0]));
									p.showPlayer(getServer()
											.getPlayer(args[0]));
									p.sendMessage("§eServer has attempted to de-ghost "
											+ getServer().getPlayer(args[0])
													.getName() + "!");
								} else {
									p.sendMessage("§cYou cannot fix yourself!");
								}
							} catch (Exception ex) {
								p.sendMessage("§cThat player could not be found!");
							}
							used.add(p);
							Bukkit.getScheduler().runTaskLater(this, new Runnable() {
								public void run() {
									used.remove(p);
								}
							}, 20*getConfig().getInt("delay"));
						} else {
							p.sendMessage("§7Please wait at least §8[§c"+getConfig().getInt("delay")+"§8] §7Seconds before using this again!");
						}
						
					} else if (!p.hasPermission(getConfig().getString("permission.fix_others"))) {
						p.sendMessage("§cYou don't have permission to do that!");
					} else {
						if (!used.contains(p)) {
							try {
								if (p != getServer().getPlayer(args[0])) {
									p.hidePlayer(getServer()
											.getPlayer(args[0]));
									p.showPlayer(getServer()
											.getPlayer(args[0]));
									p.sendMessage("§eServer has attempted to de-ghost "
											+ getServer().getPlayer(args[0])
													.getName() + "!");
								} else {
									p.sendMessage("§cYou cannot fix yourself!");
								}
							} catch (Exception ex) {
								p.sendMessage("§cThat player could not be found!");
							}
							used.add(p);
							Bukkit.getScheduler().runTaskLater(this, new Runnable() {
								public void run() {
									used.remove(p);
								}
							}, 20*getConfig().getInt("delay"));
						} else {
							p.sendMessage("§7Please wait at least §8[§c"+getConfig().getInt("delay")+"§8] §7Seconds before using this again!");
						}
					}
				} else {
					p.sendMessage("§cUsage: §e/fix §b(username)");
				}
			}
		} else {
			// Console senders are answered on standard output rather than with a chat message.
			System.out.println("§4Only players may use this command!");
		}
		// Returning true on every path keeps Bukkit from printing the command's usage text,
		// including after refusals and cooldown messages.
		return true;
	}
}
