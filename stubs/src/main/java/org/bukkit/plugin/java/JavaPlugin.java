// Stand-in for Bukkit's JavaPlugin, and its loader.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.*;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	Server server;
	PluginDescriptionFile description;
	Path configFile;
	FileConfiguration config;

	public static JavaPlugin load(Server server, File jar) throws Exception {
		var loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader());
		var description = new PluginDescriptionFile(new Yaml().load(loader.getResourceAsStream("plugin.yml")));
		var plugin = (JavaPlugin) loader.loadClass((String) description.yml().get("main")).getConstructor().newInstance();
		plugin.server = server;
		plugin.description = description;
		plugin.configFile = jar.toPath().resolveSibling(description.getName() + "/config.yml");
		return plugin;
	}

	public void onEnable() {}
	public void onDisable() {}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { return false; }
	public PluginDescriptionFile getDescription() { return description; }
	public Server getServer() { return server; }
	/**
	 * Unlike Bukkit, no defaults are read from a config.yml inside the jar; only the file beside
	 * it is loaded.
	 */
	public FileConfiguration getConfig() { return config == null ? config = new FileConfiguration(configFile) : config; }
	public void saveConfig() { getConfig().save(configFile); }
}
