// Stand-in for Bukkit's Player: prints what its client is sent, as "[name] what".
package org.bukkit.entity;

import java.util.List;

import org.bukkit.command.CommandSender;

public record Player(String name, List<String> permissions) implements CommandSender {
	public String getName() { return name; }
	public boolean hasPermission(String node) { return permissions.contains(node); }
	public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
	public void hidePlayer(Player other) { sendMessage(other.getName() + " hidden"); }
	public void showPlayer(Player other) { sendMessage(other.getName() + " shown"); }
}
