/*
 * Shared helpers: chat formatting with the messages template and & colour codes, the angle between
 * vectors, and loading the messages and item files.
 */
package oq.homingarrows;

import java.io.UnsupportedEncodingException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.util.Vector;

public class Utils {
	
	HomingArrows pl;
	
	public Utils(HomingArrows pl) {
		this.pl = pl;
	}
	
	public String format(String message) {
		
		// A message starting with the negateformat prefix skips the template and only loses that
		// prefix. Otherwise it is inserted at {message}.
		if(message.startsWith(pl.getConfig().getString("negateformat"))) {
			message = message.substring(pl.getConfig().getString("negateformat").length());
		}else {
			message = pl.msgConfig.getString("messageformat").replace("{message}", message);
		}
		return ChatColor.translateAlternateColorCodes('&', message);
	}
	
	public double angle(Vector from, Vector to) {
		// Radians, from 0 to pi. normalize rescales both arguments in place.
		return Math.acos(from.normalize().dot(to.normalize()));
	}
	
	public void loadCustomConfigs() {
		
		try {
			pl.msgConfig = pl.fileManager.getData("messages");
			pl.iManager.itemConfig = pl.fileManager.getData("item");
			pl.iManager.generateItemInfo();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
	}

}
