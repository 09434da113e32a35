// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;

public class ProjectileHitEvent {

	final Entity projectile;
	final Block hitBlock;
	final BlockFace hitFace;

	public ProjectileHitEvent(Entity projectile, Block hitBlock, BlockFace hitFace) {
		this.projectile = projectile;
		this.hitBlock = hitBlock;
		this.hitFace = hitFace;
	}

	/**
	 * Bukkit returns a Projectile here, not a plain Entity.
	 */
	public Entity getEntity() {
		return projectile;
	}

	public Block getHitBlock() {
		return hitBlock;
	}

	public BlockFace getHitBlockFace() {
		return hitFace;
	}
}
