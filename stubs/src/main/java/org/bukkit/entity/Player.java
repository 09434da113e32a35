// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {

	public final Set<String> permissions = new HashSet<>();
	public final List<String> messages = new ArrayList<>();
	final PlayerInventory inventory = new PlayerInventory();

	public Player(Location location) {
		super(location);
	}

	public void sendMessage(String message) {
		messages.add(message);
	}

	/**
	 * Only names in the set count here; Bukkit also applies ops and defaults.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}
}
