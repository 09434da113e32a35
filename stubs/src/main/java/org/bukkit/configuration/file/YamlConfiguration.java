// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.logging.Logger;

import org.yaml.snakeyaml.Yaml;

// A missing or broken file is logged and gives an empty configuration
public class YamlConfiguration extends FileConfiguration {

	public static YamlConfiguration loadConfiguration(File file) {
		try(Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
			return loadConfiguration(reader);
		} catch(IOException ex) {
			// A missing file is logged here too, while Bukkit skips one silently.
			Logger.getLogger("Minecraft").severe("Cannot load " + file + ": " + ex);
			return new YamlConfiguration();
		}
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			Map<String, Object> values = new Yaml().load(reader);
			if(values != null) config.values.putAll(values);
		} catch(RuntimeException ex) {
			Logger.getLogger("Minecraft").severe("Cannot load a configuration: " + ex);
		}
		return config;
	}
}
