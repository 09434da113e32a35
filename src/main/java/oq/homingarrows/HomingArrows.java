/*
 * Bootstraps the plugin. On enable it registers the bow listener, loads config.yml plus the
 * messages and item files, registers two commands and starts a repeating task that steers tracked
 * arrows. The managers and Utils each hold this plugin and reach each other and the config through
 * it. msgConfig stays null until loadCustomConfigs runs, so message formatting depends on onEnable
 * having run first.
 */
package oq.homingarrows;

import java.util.ArrayList;

import oq.homingarrows.abstracts.PluginCommand;
import oq.homingarrows.commands.ArrowsItem;
import oq.homingarrows.commands.ArrowsReload;
import oq.homingarrows.managers.ArrowManager;
import oq.homingarrows.managers.EventManager;
import oq.homingarrows.managers.FileManager;
import oq.homingarrows.managers.ItemManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.AbstractArrow;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class HomingArrows extends JavaPlugin {
	
	public final String version = "1.2.0";
	
	public ArrayList<PluginCommand> commandList = new ArrayList<PluginCommand>();
	public FileManager fileManager = new FileManager(this);
	public Utils utils = new Utils(this);
	public FileConfiguration msgConfig;
	public ArrowManager aManager = new ArrowManager(this);
	public ItemManager iManager = new ItemManager(this);
	
	public void onEnable() {
		Bukkit.getPluginManager().registerEvents(new EventManager(this), this);
		
		saveDefaultConfig();
		getConfig().options().copyDefaults(true);
		// Must follow saveDefaultConfig. It fills msgConfig, which Utils.format reads, and builds
		// the bow template that the item option checks.
		utils.loadCustomConfigs();
		
		commandList.add(new ArrowsReload(this));
		commandList.add(new ArrowsItem(this));
		
		// Steers every tracked arrow once per tick
		new BukkitRunnable() {
			
			@Override
			public void run() {
				
				// updateVelocity only queues invalid arrows because the key set is being iterated.
				// Purging here, before the loop, drops the ones queued on the previous tick.
				aManager.purgeInvalids();
				
				for(AbstractArrow currentArrow : aManager.getArrowList()) {
					aManager.updateVelocity(currentArrow);
				}
				
			}
		}.runTaskTimer(this, 0, 0);
		
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
		// Matches the command's registered name in lower case, not the label typed. The first
		// PluginCommand whose name or aliases contain it handles the command.
		String sentCmd = cmd.getName().toLowerCase();
		
		for(PluginCommand currentCmd : commandList) {
			if(sentCmd.equals(currentCmd.name) || currentCmd.aliases.contains(sentCmd)) {
				currentCmd.execute(sender, cmd, commandLabel, args);
				return true;
			}
		}
		
		// Returning false makes Bukkit show the usage text from plugin.yml.
		return false;
	}

}
