/*
 * Admin command that gives a player the bow or crossbow built from the item file, which matches
 * the weapon homing requires when item is enabled.
 */
package oq.homingarrows.commands;

import java.util.Arrays;
import java.util.HashSet;

import oq.homingarrows.HomingArrows;
import oq.homingarrows.abstracts.PluginCommand;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ArrowsItem extends PluginCommand{

	public ArrowsItem(HomingArrows pl) {
		super(pl);
		name = "arrowsitem";
		usage = "/arrowsitem";
		correctArgs = 0;
		
		aliases = new HashSet<String>(Arrays.asList("ai", "aitem"));
	}

	@Override
	public void execute(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
		// Checks run in order: permission, player sender, item option, then argument count.
		if(!hasPermission(sender, "arrows.admin", true)) {
			return;
		}
		
		if(!(sender instanceof Player)) {
			sender.sendMessage(pl.utils.format("Only players can use this command!"));
			return;
		}

		// With item disabled, every bow can home, so the special item would serve no purpose.
		if(!pl.getConfig().getBoolean("item")) {
			sender.sendMessage(pl.utils.format("This command is useless if \"item\" is not enabled in the config.yml!"));
			return;
		}
		
		if(!isArgsNumberCorrect(args.length)) {
			sendUsage(sender);
			return;
		}
		
		// giveItem returns either the success text or the inventory-full text, and that text is
		// formatted like other messages.
		sender.sendMessage(pl.utils.format(pl.iManager.giveItem((Player) sender)));
		
	}

}
