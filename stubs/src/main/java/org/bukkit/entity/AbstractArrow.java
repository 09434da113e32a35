// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;

public class AbstractArrow extends Entity {

	final LivingEntity shooter;

	public AbstractArrow(Location location, LivingEntity shooter) {
		super(location);
		this.shooter = shooter;
	}

	/**
	 * Bukkit returns a ProjectileSource here, not a LivingEntity.
	 */
	public LivingEntity getShooter() {
		return shooter;
	}

	public boolean isInWater() {
		return getWorld().getType(location) == Material.WATER;
	}
}
