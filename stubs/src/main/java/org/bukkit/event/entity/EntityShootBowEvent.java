// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit's event, this one cannot be cancelled.
 */
public class EntityShootBowEvent {

	final LivingEntity shooter;
	final ItemStack bow;
	final Entity projectile;

	public EntityShootBowEvent(LivingEntity shooter, ItemStack bow, Entity projectile) {
		this.shooter = shooter;
		this.bow = bow;
		this.projectile = projectile;
	}

	public LivingEntity getEntity() {
		return shooter;
	}

	public ItemStack getBow() {
		return bow;
	}

	public Entity getProjectile() {
		return projectile;
	}
}
