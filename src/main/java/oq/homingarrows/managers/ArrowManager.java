package oq.homingarrows.managers;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import oq.homingarrows.HomingArrows;

import org.bukkit.FluidCollisionMode;
import org.bukkit.Location;
import org.bukkit.entity.AbstractArrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Trident;
import org.bukkit.util.Vector;

public class ArrowManager {
	
	HomingArrows pl;
	/**
	 * Maps each tracked arrow to its target. add stores null and updateVelocity stores the target
	 * it steers towards.
	 */
	Map<AbstractArrow, LivingEntity> arrowList = new HashMap<AbstractArrow, LivingEntity>();
	/**
	 * Arrows that failed isValid wait here until purgeInvalids removes them at the start of the
	 * next tick.
	 */
	Set<AbstractArrow> invalidsInList = new HashSet<AbstractArrow>();
	
	public ArrowManager(HomingArrows pl) {
		this.pl = pl;
	}
	
	// Starts tracking the arrow, tridents are ignored
	public void add(AbstractArrow entity) {
		
		if(entity instanceof Trident) return;
		
		arrowList.put(entity, null);
	}
	
	public void remove(Entity entity) {
		arrowList.remove(entity);
	}
	
	// Gets the tracked arrows together with their targets
	public Collection<Map.Entry<AbstractArrow, LivingEntity>> getArrowListWithTarget() {
		// Returns live views of the map. Changing the map while one is being iterated throws
		// ConcurrentModificationException.
		return arrowList.entrySet();
	}
	
	public Collection<AbstractArrow> getArrowList() {
		return arrowList.keySet();
	}
	
	public void purgeInvalids() {
		
		// Remove all of the invalids in the invalid purge list from the map
		// We do it this way because it is illegal to modify a list while iterating through it
		if(invalidsInList.isEmpty()) return;
			
		for(AbstractArrow arrow : invalidsInList) {
			arrowList.remove(arrow);
		}
		
		invalidsInList.clear();
		
	}
	
	boolean isValid(AbstractArrow arrow) {
		
		// A stopped arrow or one in water is no longer steered.
		if(	!arrow.isValid() 
			|| arrow.getVelocity().length() <= 0
			|| arrow.isInWater()) 
			return false;
		
		return true;
	}
	
	public void updateVelocity(AbstractArrow arrow) {
		
		if(!isValid(arrow)) {
			invalidsInList.add(arrow);
			return;
		}
		
		LivingEntity target = arrowList.get(arrow);
		
		// A previous target is kept only while it is still in line of sight.
		if(	target != null &&
			isSeparatedByWall(arrow, target)) 
			target = null;
		
		
		
		// Picks the first potential target with a clear line of sight
		if(target == null)
			for(LivingEntity currentEntity : getPotentialTargets(arrow)) {
				if(!isSeparatedByWall(arrow, currentEntity)) {
					target = currentEntity;
					break;
				}
			}
		
		// With no visible target, the velocity is left unchanged.
		if(target == null) return;
		
		arrowList.put(arrow, target);
		arrow.setVelocity(generateNewVelocity(arrow, target));
	}
	
	// For the given arrow, creates a list of living entities in front of it in range that are either players or not players
	List<LivingEntity> getPotentialTargets(AbstractArrow arrow) {
		
		// The search box reaches range blocks along each axis, so it is a cube with sides of 2 ×
		// range, not a sphere.
		int range = pl.getConfig().getInt("detectionrange");
		
		Collection<Entity> entities = arrow.getWorld().getNearbyEntities(arrow.getLocation(), range, range, range);
		
		List<LivingEntity> aliveInFront = entities.stream()
				// Using a stream to collect the alive entities in front of the arrow path
				.filter(e ->	(e instanceof LivingEntity) 
						&&	((LivingEntity) e).getEyeLocation() 
						.subtract(arrow.getLocation()).toVector()
						.dot(arrow.getVelocity().normalize()) > 0
						&&	!e.equals(arrow.getShooter())
						)
				.map(e -> (LivingEntity) e)
				// Collects them to the aliveInFront list
				.collect(Collectors.toList());
		
		// If both targetplayers and targetmobs are false, the list ends up empty.
		if(!pl.getConfig().getBoolean("targetplayers")) {
			aliveInFront.removeIf(e -> (e instanceof Player));
		}
		
		if(!pl.getConfig().getBoolean("targetmobs")) {
			aliveInFront.removeIf(e -> !(e instanceof Player));
		}
		
		// Sorts by the angle between the arrow path and the direction to each entity
		aliveInFront.sort(new Comparator<LivingEntity>() {

			@Override
			public int compare(LivingEntity o1, LivingEntity o2) {							
				
				Double o1d = pl.utils.angle(o1.getEyeLocation().subtract(arrow.getLocation()).toVector(), arrow.getVelocity());
				Double o2d = pl.utils.angle(o2.getEyeLocation().subtract(arrow.getLocation()).toVector(), arrow.getVelocity());
				
				return o1d.compareTo(o2d);
			}
		});
		
		return aliveInFront;
	}
	
	boolean isSeparatedByWall(Entity source, LivingEntity end) {
		
		// A missing or invalid entity counts as blocked, so it is never chosen.
		if(source == null || !source.isValid()) return true;
		if(end == null || !end.isValid()) return true;
		
		Location sourceLoc = source.getLocation();
		Location endLoc = end.getEyeLocation();
		
		if(!sourceLoc.getWorld().equals(endLoc.getWorld())) return true;
		
		Vector sourceToEnd = endLoc.subtract(sourceLoc).toVector();
		
		// Passable blocks are ignored and only fluid source blocks stop the ray. Any hit before
		// the target's eyes counts as a wall.
		return endLoc.getWorld().rayTraceBlocks(
				sourceLoc, sourceToEnd, sourceToEnd.length(),
				FluidCollisionMode.SOURCE_ONLY, true) != null;
	}
	
	/**
	 * Both modes keep the arrow's current speed and change only its direction.
	 */
	Vector generateNewVelocity(AbstractArrow arrow, LivingEntity target) {
		
		if(pl.getConfig().getBoolean("aimlock")) {
			return 	target.getEyeLocation().subtract(arrow.getLocation()).toVector().normalize()
					.multiply(arrow.getVelocity().length());
		}else {
			Vector arrowToTarget = target.getEyeLocation().subtract(arrow.getLocation()).toVector();
			
			Vector arrowPathUnitVec = arrow.getVelocity().normalize();
			
			// Worked example: velocity (2,0,0) with the target at offset (4,3,0) gives a
			// projection of (4,0,0) and a perpendicular part of (0,3,0). With strength 0.1 the
			// result is (2,0.3,0) rescaled to speed 2, about (1.978,0.297,0).
			Vector projectedVec = arrowPathUnitVec.multiply(arrowToTarget.dot(arrowPathUnitVec));
			
			// Part of the direction to the target perpendicular to the arrow path
			Vector perpendicularVec = arrowToTarget.subtract(projectedVec);
			
			double speed = arrow.getVelocity().length();
			
			return arrow.getVelocity().clone()
					.add(perpendicularVec.multiply(pl.getConfig().getDouble("strength")))
					.normalize().multiply(speed);
		}
	}

}
