// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;

public class Trident extends AbstractArrow {

	public Trident(Location location, LivingEntity shooter) {
		super(location, shooter);
	}
}
