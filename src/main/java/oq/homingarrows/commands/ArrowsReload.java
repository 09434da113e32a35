/*
 * Admin command that rereads config.yml and the messages and item files without a restart, then
 * confirms.
 */
package oq.homingarrows.commands;

import java.util.Arrays;
import java.util.HashSet;

import oq.homingarrows.HomingArrows;
import oq.homingarrows.abstracts.PluginCommand;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class ArrowsReload extends PluginCommand{

	public ArrowsReload(HomingArrows pl) {
		super(pl);
		name = "arrowsreload";
		usage = "/arrowsreload";
		correctArgs = 0;
		
		aliases = new HashSet<String>(Arrays.asList("arl", "arrowsrl"));
	}

	@Override
	public void execute(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
		if(!hasPermission(sender, "arrows.admin", true)) {
			return;
		}
		
		if(!isArgsNumberCorrect(args.length)) {
			sendUsage(sender);
			return;
		}
		
		
		// config.yml is reloaded first. loadCustomConfigs then rebuilds the message and item
		// templates, so the confirmation below already uses the new format.
		pl.reloadConfig();
		pl.utils.loadCustomConfigs();
		sender.sendMessage(pl.utils.format("Plugin reloaded!"));
		
	}

}
