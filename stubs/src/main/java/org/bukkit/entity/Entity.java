// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

// Joins the world of its location; getLocation and getVelocity hand out copies
public class Entity {

	Location location;
	Vector velocity = new Vector(0, 0, 0);
	boolean valid = true;

	public Entity(Location location) {
		this.location = location.clone();
		location.getWorld().entities.add(this);
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void teleport(Location location) {
		this.location = location.clone();
	}

	public Vector getVelocity() {
		return velocity.clone();
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity.clone();
	}

	public boolean isValid() {
		return valid;
	}

	public void remove() {
		valid = false;
		getWorld().entities.remove(this);
	}
}
