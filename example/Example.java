// Runs HomingArrows on the stand-in server of stubs/; see README.md.
import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.AbstractArrow;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

/**
 * Bukkit.load has to run first, because it builds the server state that World's constructor and
 * each tick use.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		Bukkit.load(new File("target/example/plugins"));
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "arrowsreload");

		World world = new World();
		Player player = new Player(new Location(world, 0, 0, 0));
		// arrows.admin is the permission the item command asks for before it answers.
		player.permissions.add("arrows.admin");
		Bukkit.dispatchCommand(player, "arrowsitem");
		System.out.println("The player got: " + player.messages);

		// The mob stands 3 blocks beside the arrow's path
		new LivingEntity(new Location(world, 10, 0, 3));
		// The arrow starts at the player's eyes, (0, 1.5, 0), and the mob's eyes sit at (10, 1.5,
		// 3).
		AbstractArrow arrow = new AbstractArrow(player.getEyeLocation(), player);
		arrow.setVelocity(new Vector(2, 0, 0));
		Bukkit.getPluginManager().callEvent(new EntityShootBowEvent(player, new ItemStack(Material.BOW), arrow));
		System.out.println("shot: velocity " + arrow.getVelocity());
		// Each tick moves the arrow by its velocity and then runs the plug-in's tasks, so the
		// printed velocity shows any turn toward the mob.
		for(int tick = 1; tick <= 4; tick++) {
			Bukkit.tick();
			System.out.println("tick " + tick + ": velocity " + arrow.getVelocity());
		}
	}
}
