package oq.homingarrows.abstracts;

import java.util.Set;

import oq.homingarrows.HomingArrows;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * A command of the plug-in, matched by HomingArrows.onCommand on its name or aliases.
 */
public abstract class PluginCommand {
	
	public HomingArrows pl;
	public String name;
	public String usage;
	public int correctArgs;
	public Set<String> aliases;
	
	public PluginCommand(HomingArrows pl) {
		this.pl = pl;
	}
	
	public abstract void execute(CommandSender sender, Command cmd, String commandLabel, String[] args);
	
	// Answers the sender when the permission is missing and answer is true
	public boolean hasPermission(CommandSender sender, String permission, boolean answer) {
		
		if(sender.hasPermission(permission)) return true;
		
		if(answer) sender.sendMessage(pl.utils.format("You don't have permission to use this command!"));
		return false;
	}
	
	public boolean isArgsNumberCorrect(int count) {
		return count == correctArgs;
	}
	
	public void sendUsage(CommandSender sender) {
		sender.sendMessage(pl.utils.format("Usage: " + usage));
	}

}
