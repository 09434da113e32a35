package oq.homingarrows.managers;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.logging.Level;

import oq.homingarrows.HomingArrows;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {
	
	public HomingArrows pl;
	
	public FileManager(HomingArrows pl) {
		this.pl = pl;
	}

	// Helper method to get yml data from the server
	public FileConfiguration getData(String path) throws UnsupportedEncodingException {
		
		// Makes a file object for the given name with the .yml extension, saving the default resource if it is missing
		File dataFile = new File(pl.getDataFolder(), path + ".yml");
		
		if(!dataFile.exists()) {
			// Copies the bundled resource without overwriting an existing file. Bukkit throws
			// IllegalArgumentException if the jar lacks that resource.
			pl.saveResource(path + ".yml", false);
		}
		
		// Bukkit logs a missing or unparsable file and returns an empty configuration instead of
		// throwing.
		return YamlConfiguration.loadConfiguration(dataFile);
	}
	
	// Helper method to save the given config into given directory.
	public void saveData(String path, FileConfiguration newData) {

		try {
			newData.save(new File(pl.getDataFolder(), path + ".yml"));
		} catch (IOException ex) {
			// A save failure is logged, not rethrown.
			pl.getLogger().log(Level.SEVERE, "Could not save config to the yml: " + path, ex);
		}
	}

}
