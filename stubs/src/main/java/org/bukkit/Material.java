// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
	AIR, STONE, WATER, BOW, CROSSBOW;

	public boolean isSolid() {
		return this == STONE;
	}
}
