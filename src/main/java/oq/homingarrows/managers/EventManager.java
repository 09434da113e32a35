/*
 * Feeds ArrowManager. A shot arrow starts being tracked only if the shooter type, permission,
 * crossbow and item settings allow it. An arrow that hits a block stops being tracked.
 */
package oq.homingarrows.managers;

import oq.homingarrows.HomingArrows;

import org.bukkit.Material;
import org.bukkit.entity.AbstractArrow;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.ProjectileHitEvent;

public class EventManager implements Listener {
	
	HomingArrows pl;
	
	public EventManager(HomingArrows pl) {
		this.pl = pl;
	}
	
	@EventHandler
	public void entityShootBowEvent(EntityShootBowEvent e) {
		
		LivingEntity shooter = e.getEntity();
		
		if(shooter instanceof Player) {
			if(!pl.getConfig().getBoolean("player")) return;
			// arrows.use is checked only for players, and only when the permission option is true.
			// Mobs need only the mob option.
			if(pl.getConfig().getBoolean("permission")) {
				if(!((Player)shooter).hasPermission("arrows.use")) return;
			}
		}else {
			if(!pl.getConfig().getBoolean("mob")) return;
		}
		
		if(!pl.getConfig().getBoolean("crossbow") && e.getBow().getType() == Material.CROSSBOW) return;
		
		if(pl.getConfig().getBoolean("item")) {
			if(!pl.iManager.isValid(e.getBow())) return;
		}
		
		// Projectiles that are not arrows are skipped. Tridents are also ignored by
		// ArrowManager.add.
		if(!(e.getProjectile() instanceof AbstractArrow)) return;
		
		pl.aManager.add((AbstractArrow) e.getProjectile());
	}
	
	// Removes a projectile from the arrow list once it hits a block to prevent further calculations.
	@EventHandler
	public void projectileHitEvent(ProjectileHitEvent e) {
		
		// Entity hits are not untracked here. Those arrows leave tracking through the per-tick
		// validity check instead.
		if(e.getHitBlock() == null) return;
		if(e.getHitBlockFace() == null) return;
			
		pl.aManager.remove(e.getEntity());
	}

}
