// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class LivingEntity extends Entity {

	public LivingEntity(Location location) {
		super(location);
	}

	/**
	 * The eyes sit a fixed 1.5 up here, where Bukkit uses each entity's own eye height.
	 */
	public Location getEyeLocation() {
		return getLocation().add(new Vector(0, 1.5, 0));
	}
}
