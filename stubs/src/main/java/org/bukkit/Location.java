// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.util.Vector;

// Changes itself in place and returns itself, as Bukkit's does
public class Location {

	World world;
	double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public Location add(Vector vector) {
		x += vector.getX();
		y += vector.getY();
		z += vector.getZ();
		return this;
	}

	public Location subtract(Location location) {
		x -= location.x;
		y -= location.y;
		z -= location.z;
		return this;
	}

	public Vector toVector() {
		return new Vector(x, y, z);
	}

	public Location clone() {
		return new Location(world, x, y, z);
	}
}
