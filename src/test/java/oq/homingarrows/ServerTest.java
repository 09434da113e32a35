package oq.homingarrows;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

// Loads the plug-in on a fresh stand-in server for each test
public abstract class ServerTest {

	protected static final String FRAME = "§8[§6HomingArrows§8] §7";

	@TempDir
	protected File plugins;
	protected HomingArrows pl;
	protected World world;
	protected Player player;

	@BeforeEach
	void start() throws ReflectiveOperationException {
		pl = (HomingArrows) Bukkit.load(plugins);
		world = new World();
		player = new Player(at(0, 0, 0));
	}

	protected Location at(double x, double y, double z) {
		return new Location(world, x, y, z);
	}

	protected void write(String file, String yaml) throws IOException {
		Files.writeString(new File(pl.getDataFolder(), file).toPath(), yaml);
	}

	// Replaces config.yml on disk; keys left out fall back to the jar's defaults
	protected void config(String yaml) throws IOException {
		write("config.yml", yaml);
		pl.reloadConfig();
	}
}
