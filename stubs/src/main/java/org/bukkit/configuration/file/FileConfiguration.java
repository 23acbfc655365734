// Stand-in for Bukkit's FileConfiguration and its options(), with flat dotted keys.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends LinkedHashMap<String, Object> {
	final Map<String, Object> defaults = new LinkedHashMap<>();
	String header = "";

	public FileConfiguration(Path file) {
		try {
			putAll(Objects.requireNonNullElse(new Yaml().load(Files.readString(file)), Map.of()));
		} catch (IOException e) {
			// no file yet: it starts empty
		}
	}

	public void addDefault(String path, Object value) { defaults.put(path, value); }
	/**
	 * Unset with no default gives the text "null"; Bukkit gives null.
	 */
	public String getString(String path) { return String.valueOf(getOrDefault(path, defaults.get(path))); }
	/**
	 * Non-number values give 0; Bukkit gives the default instead.
	 */
	public int getInt(String path) { return getOrDefault(path, defaults.get(path)) instanceof Number n ? n.intValue() : 0; }
	public FileConfiguration options() { return this; }
	public FileConfiguration header(String text) { header = "# " + text.replace("\n", "\n# ") + "\n"; return this; }

	public FileConfiguration copyDefaults(boolean copy) {
		if (copy) {
			defaults.forEach(this::putIfAbsent);
		}
		return this;
	}

	public void save(Path file) {
		try {
			Files.createDirectories(file.getParent());
			Files.writeString(file, header + new Yaml().dumpAsMap(this));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
