// Stand-in for the Bukkit API.
// It also plays the server: it loads the plug-in, dispatches commands and runs the ticks.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {

	public static long ticks;
	public static List<BukkitRunnable> tasks;
	static List<World> worlds;
	static PluginManager pluginManager;
	static JavaPlugin plugin;
	static Map<String, Map<String, Object>> commands;

	static final CommandSender console = new CommandSender() {
		public void sendMessage(String message) { System.out.println(message); }
		public boolean hasPermission(String permission) { return true; }
	};

	// A fresh server that loads the plug-in named by the plugin.yml on the classpath and enables it
	public static JavaPlugin load(File pluginsFolder) throws ReflectiveOperationException {
		ticks = 0;
		tasks = new ArrayList<>();
		worlds = new ArrayList<>();
		pluginManager = new PluginManager();
		Map<String, Object> description = new Yaml().load(Bukkit.class.getClassLoader().getResourceAsStream("plugin.yml"));
		commands = (Map<String, Map<String, Object>>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		String name = (String) description.get("name");
		plugin.init(name, new File(pluginsFolder, name));
		plugin.onEnable();
		return plugin;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static CommandSender getConsoleSender() {
		return console;
	}

	// Runs a command line by its plugin.yml name or alias, answering with the usage when onCommand fails
	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		String label = words[0].toLowerCase();
		for(Map.Entry<String, Map<String, Object>> command : commands.entrySet()) {
			if(!command.getKey().equals(label) && !((List<?>) command.getValue().getOrDefault("aliases", List.of())).contains(label)) continue;
			if(!plugin.onCommand(sender, new Command(command.getKey()), label, Arrays.copyOfRange(words, 1, words.length)))
				sender.sendMessage((String) command.getValue().get("usage"));
			return true;
		}
		return false;
	}

	// One server tick: every entity moves by its velocity, then the tasks run
	public static void tick() {
		ticks++;
		for(World world : worlds)
			for(Entity entity : new ArrayList<>(world.entities))
				entity.teleport(entity.getLocation().add(entity.getVelocity()));
		for(BukkitRunnable task : new ArrayList<>(tasks)) task.tick();
	}
}
