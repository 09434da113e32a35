/*
 * Drives homing through shot events and server ticks. Each test lays out mobs, players and blocks,
 * fires an arrow along +x from eye height and steps Bukkit.tick. It then reads either the target
 * stored in pl.aManager.arrowList or the arrow's new velocity. The cases cover how far an arrow
 * turns, choice by smallest angle, line of sight, the shooter and range limits, the target
 * filters, which shooters and weapons home, and when tracked arrows are dropped.
 */
package oq.homingarrows.managers;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;

import oq.homingarrows.ServerTest;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.AbstractArrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Trident;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

class HomingTest extends ServerTest {

	final ItemStack bow = new ItemStack(Material.BOW);

	// An arrow at the player's eyes flying along x at speed 2
	AbstractArrow arrow(double x) {
		AbstractArrow arrow = new AbstractArrow(at(x, 1.5, 0), player);
		arrow.setVelocity(new Vector(2, 0, 0));
		return arrow;
	}

	boolean shoot(LivingEntity shooter, ItemStack weapon, Entity projectile) {
		Bukkit.getPluginManager().callEvent(new EntityShootBowEvent(shooter, weapon, projectile));
		// This is true once the plug-in has started tracking the projectile.
		return pl.aManager.getArrowList().contains(projectile);
	}

	AbstractArrow shot(double x) {
		AbstractArrow arrow = arrow(x);
		assertTrue(shoot(player, bow, arrow));
		return arrow;
	}

	LivingEntity mob(double x, double y) {
		return new LivingEntity(at(x, y, 0));
	}

	LivingEntity targetAfterTick(AbstractArrow arrow) {
		// Tasks run after movement, so this reads the target chosen on this tick.
		Bukkit.tick();
		return pl.aManager.arrowList.get(arrow);
	}

	static void assertVelocity(double x, double y, AbstractArrow arrow) {
		assertEquals(x, arrow.getVelocity().getX(), 1e-3);
		assertEquals(y, arrow.getVelocity().getY(), 1e-3);
		assertEquals(2, arrow.getVelocity().length(), 1e-9);
	}

	@Test
	void turnsByStrengthOrPointsAtTheEyesWithAimlock() throws Exception {
		// After one tick the mob's eyes lie at (4,3,0) from the arrow
		mob(6, 3);
		AbstractArrow arrow = shot(0);
		Bukkit.tick();
		// Without aimlock the turn is partial: about 8.5° up, against the 36.9° that points at the
		// eyes.
		assertVelocity(1.978, 0.297, arrow);
		config("aimlock: true");
		AbstractArrow locked = shot(0);
		Bukkit.tick();
		// Aimlock aims straight at the eyes at the same speed: 2 × (4,3,0)/5 = (1.6, 1.2, 0).
		assertVelocity(1.6, 1.2, locked);
	}

	@Test
	void smallestAngleWins() {
		mob(6, 3);
		LivingEntity nearPath = mob(10, 1);
		// The first mob's eyes lie 36.9° off the path and nearPath's, at offset (8,1,0), only 7.1°
		// off, so the farther mob wins.
		assertSame(nearPath, targetAfterTick(shot(0)));
	}

	@Test
	void noTargetBehindAWallShooterBehindOrOutOfRange() {
		mob(6, 3);
		// This stone spans x 4..5 and y 3..4, which crosses the line from the arrow to the mob's
		// eyes.
		world.setType(4, 3, 0, Material.STONE);
		// After the tick the arrow is at (-3, 1.5, 0), so one of these mobs lies behind it and the
		// other lies 33 blocks ahead.
		mob(-10, 0);
		mob(30, 0);
		// The shooter stands straight ahead of this arrow
		AbstractArrow arrow = shot(-5);
		assertNull(targetAfterTick(arrow));
		assertVelocity(2, 0, arrow);
	}

	@Test
	void targetplayersAndTargetmobsChooseWhoMayBeTarget() throws Exception {
		Player other = new Player(at(6, 3, 0));
		config("targetplayers: false");
		assertNull(targetAfterTick(shot(0)));
		mob(10, 1);
		config("targetmobs: false");
		// The mob at (10,1) lies nearer the path, but with mobs turned off the other player is
		// chosen.
		assertSame(other, targetAfterTick(shot(0)));
	}

	@Test
	void targetIsKeptWhileInSightAndReplacedWhenHidden() {
		LivingEntity first = mob(10, 1);
		AbstractArrow arrow = shot(0);
		assertSame(first, targetAfterTick(arrow));
		LivingEntity onPath = mob(20, 0);
		// onPath's eyes sit on the arrow's starting line, yet the first target is kept while it
		// stays visible.
		assertSame(first, targetAfterTick(arrow));
		// This stone sits just before first's eyes at (10, 2.5, 0) and hides them.
		world.setType(9, 2, 0, Material.STONE);
		assertSame(onPath, targetAfterTick(arrow));
	}

	@Test
	void shooterAndWeaponRulesChooseWhichShotsHome() throws Exception {
		LivingEntity skeleton = mob(0, 5);
		assertFalse(shoot(skeleton, bow, arrow(0)));
		assertFalse(shoot(player, bow, new Trident(at(0, 1.5, 0), player)));
		assertFalse(shoot(player, bow, new Entity(at(0, 1.5, 0))));
		config("player: false\nmob: true\ncrossbow: false");
		assertFalse(shoot(player, bow, arrow(0)));
		assertTrue(shoot(skeleton, bow, arrow(0)));
		assertFalse(shoot(skeleton, new ItemStack(Material.CROSSBOW), arrow(0)));
		// This config replaces the earlier one, so player falls back to on and only the permission
		// gates the shot.
		config("permission: true");
		assertFalse(shoot(player, bow, arrow(0)));
		player.permissions.add("arrows.use");
		assertTrue(shoot(player, bow, arrow(0)));
	}

	@Test
	void itemModeHomesOnlyTheGivenWeapon() throws Exception {
		config("item: true");
		player.permissions.add("arrows.admin");
		Bukkit.dispatchCommand(player, "arrowsitem");
		assertTrue(shoot(player, player.getInventory().contents[0], arrow(0)));
		assertFalse(shoot(player, bow, arrow(0)));
	}

	@Test
	void blockHitsDropAtOnceStoppedWetAndRemovedArrowsOnTheNextTick() {
		AbstractArrow hit = shot(0), stopped = shot(0), wet = shot(0), removed = shot(0), flying = shot(0);
		Bukkit.getPluginManager().callEvent(new ProjectileHitEvent(flying, null, null));
		Bukkit.getPluginManager().callEvent(new ProjectileHitEvent(hit, new Block(), BlockFace.UP));
		assertFalse(pl.aManager.getArrowList().contains(hit));
		stopped.setVelocity(new Vector(0, 0, 0));
		wet.teleport(at(0, 10, 0));
		// wet moves 2 along x on the next tick and lands in this water block.
		world.setType(2, 10, 0, Material.WATER);
		removed.remove();
		Bukkit.tick();
		Bukkit.tick();
		assertEquals(Set.of(flying), Set.copyOf(pl.aManager.getArrowList()));
	}
}
