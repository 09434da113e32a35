// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

// Resources come from the classpath, as from the plug-in's jar
public abstract class JavaPlugin {

	String name;
	File dataFolder;
	FileConfiguration config;

	// Called by the server as it loads the plug-in
	public void init(String name, File dataFolder) {
		this.name = name;
		this.dataFolder = dataFolder;
	}

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Logger getLogger() {
		// This is a plain named logger, while Bukkit's plug-in logger prefixes each record with
		// the plug-in name.
		return Logger.getLogger(name);
	}

	public InputStream getResource(String filename) {
		return getClass().getClassLoader().getResourceAsStream(filename);
	}

	// config.yml from the data folder, with the jar's config.yml as its defaults
	public FileConfiguration getConfig() {
		if(config == null) reloadConfig();
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		InputStream defaults = getResource("config.yml");
		if(defaults != null) config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
	}

	public void saveDefaultConfig() {
		if(!new File(dataFolder, "config.yml").exists()) saveResource("config.yml", false);
	}

	public void saveResource(String resourcePath, boolean replace) {
		InputStream in = getResource(resourcePath);
		if(in == null) throw new IllegalArgumentException("The jar has no resource " + resourcePath);
		File out = new File(dataFolder, resourcePath);
		try(in) {
			// An existing file with replace set to false returns silently here, while Bukkit logs
			// a warning that it already exists.
			if(out.exists() && !replace) return;
			out.getParentFile().mkdirs();
			Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch(IOException ex) {
			getLogger().severe("Could not save " + out + ": " + ex);
		}
	}
}
