/*
 * Exercises the plug-in's files and commands on the fresh server that ServerTest builds for each
 * test. It covers start-up writing the three data files, getData and saveData round trips, and
 * edits on disk taking effect after a reload. It also covers each refusal a command answers, the
 * item gift, the full-inventory reply, and how format frames text or sends it bare. Replies are
 * read back from the player's recorded messages.
 */
package oq.homingarrows;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {

	@Test
	void startWritesTheDataFilesAndAnswersAnAlias() {
		for(String name : new String[] {"config", "messages", "item"})
			assertTrue(new File(plugins, "HomingArrows/" + name + ".yml").isFile());
		player.permissions.add("arrows.admin");
		// arl reaches reload only as an alias, and the framed reply shows that reload ran.
		assertTrue(Bukkit.dispatchCommand(player, "arl"));
		assertEquals(List.of(FRAME + "Plugin reloaded!"), player.messages);
	}

	@Test
	void getDataCopiesTheDefaultAndSaveDataWritesAFile() throws Exception {
		File item = new File(pl.getDataFolder(), "item.yml");
		// With item.yml gone, getData has to copy the jar's default back to disk.
		assertTrue(item.delete());
		FileConfiguration data = pl.fileManager.getData("item");
		assertTrue(item.isFile());
		pl.fileManager.saveData("copy", data);
		// The saved copy keeps the raw & code, while the built item shows it as §7.
		assertEquals(List.of("&7Its arrows find their target"), pl.fileManager.getData("copy").getStringList("lore"));
		// A failed save is logged, not thrown
		new File(pl.getDataFolder(), "folder.yml").mkdir();
		pl.fileManager.saveData("folder", data);
	}

	@Test
	void reloadTakesEditedFilesAtOnce() throws Exception {
		write("config.yml", "item: true");
		// messageformat replaces the frame, so both replies come back as <text>.
		write("messages.yml", "messageformat: '<{message}>'");
		write("item.yml", "crossbow: true\nname: '&cNew'");
		player.permissions.add("arrows.admin");
		Bukkit.dispatchCommand(player, "arrowsreload");
		Bukkit.dispatchCommand(player, "arrowsitem");
		assertEquals(List.of("<Plugin reloaded!>", "<Item spawned!>"), player.messages);
		ItemStack given = player.getInventory().contents[0];
		assertEquals(Material.CROSSBOW, given.getType());
		assertEquals("§cNew", given.getItemMeta().getDisplayName());
	}

	@Test
	void commandsAnswerEachRefusal() throws Exception {
		List<String> console = new ArrayList<>();
		CommandSender sender = new CommandSender() {
			public void sendMessage(String message) { console.add(message); }
			public boolean hasPermission(String permission) { return true; }
		};
		// This sender passes every permission check but is not a player.
		Bukkit.dispatchCommand(sender, "ai");
		Bukkit.dispatchCommand(player, "arrowsreload");
		Bukkit.dispatchCommand(player, "ai");
		player.permissions.add("arrows.admin");
		// One extra word fails the argument count and earns the usage.
		Bukkit.dispatchCommand(player, "arrowsrl now");
		// Under the default config, item mode is off, so the item command declines.
		Bukkit.dispatchCommand(player, "aitem");
		config("item: true");
		Bukkit.dispatchCommand(player, "arrowsitem 2");
		assertEquals(List.of(FRAME + "Only players can use this command!"), console);
		String refused = FRAME + "You don't have permission to use this command!";
		assertEquals(List.of(refused, refused, FRAME + "Usage: /arrowsreload",
				FRAME + "This command is useless if \"item\" is not enabled in the config.yml!",
				FRAME + "Usage: /arrowsitem"), player.messages);
	}

	@Test
	void itemCommandGivesTheBowOrSaysTheInventoryIsFull() throws Exception {
		config("item: true");
		player.permissions.add("arrows.admin");
		Bukkit.dispatchCommand(player, "ai");
		ItemStack given = player.getInventory().contents[0];
		assertEquals(Material.BOW, given.getType());
		assertEquals("§6Homing Bow", given.getItemMeta().getDisplayName());
		assertEquals(List.of("§7Its arrows find their target"), given.getItemMeta().getLore());
		while(player.getInventory().addItem(new ItemStack(Material.STONE)).isEmpty());
		Bukkit.dispatchCommand(player, "ai");
		assertEquals(List.of(FRAME + "Item spawned!", FRAME + "Your inventory is full!"), player.messages);
	}

	@Test
	void formatFramesOrSendsBareAfterTheNegatePrefix() throws Exception {
		assertEquals(FRAME + "§ahi", pl.utils.format("&ahi"));
		// Under the default config, a leading !! drops the frame; setting negateformat to ! makes
		// one character enough.
		assertEquals("§ahi", pl.utils.format("!!&ahi"));
		config("negateformat: '!'");
		assertEquals("hello", pl.utils.format("!hello"));
	}
}
