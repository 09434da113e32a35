// Stand-in for the Bukkit API.
package org.bukkit;

public enum FluidCollisionMode {
	NEVER, SOURCE_ONLY, ALWAYS
}
