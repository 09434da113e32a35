// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Entity;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;

// Holds entities and blocks; a block fills the unit cube from its coordinates
public class World {

	public final List<Entity> entities = new ArrayList<>();
	final Map<List<Integer>, Material> blocks = new HashMap<>();

	public World() {
		Bukkit.worlds.add(this);
	}

	public void setType(int x, int y, int z, Material type) {
		blocks.put(List.of(x, y, z), type);
	}

	public Material getType(Location at) {
		return blocks.getOrDefault(List.of((int) Math.floor(at.x), (int) Math.floor(at.y), (int) Math.floor(at.z)), Material.AIR);
	}

	public Collection<Entity> getNearbyEntities(Location center, double x, double y, double z) {
		List<Entity> nearby = new ArrayList<>();
		for(Entity entity : entities) {
			Location at = entity.getLocation();
			if(Math.abs(at.x - center.x) <= x && Math.abs(at.y - center.y) <= y && Math.abs(at.z - center.z) <= z) nearby.add(entity);
		}
		return nearby;
	}

	// Walks the ray in small steps and reports the first solid block
	public RayTraceResult rayTraceBlocks(Location start, Vector direction, double maxDistance, FluidCollisionMode fluidCollisionMode, boolean ignorePassableBlocks) {
		Vector step = direction.clone().normalize().multiply(0.05);
		Location at = start.clone();
		// The fluid mode and the passable flag are ignored here, unlike Bukkit, which honours
		// both; the result also carries no hit block or position.
		for(double distance = 0; distance <= maxDistance; distance += 0.05, at.add(step))
			if(getType(at).isSolid()) return new RayTraceResult();
		return null;
	}
}
