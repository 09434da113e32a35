/*
 * Holds the bow template from the item file. generateItemInfo turns its crossbow flag, name and
 * lore into an ItemInfo with colour codes translated and a ready ItemStack. giveItem puts that
 * stack into a player's inventory, and isValid compares a fired weapon against the template.
 * itemConfig must be set and generateItemInfo called before either, as Utils.loadCustomConfigs
 * does.
 */
package oq.homingarrows.managers;

import java.util.List;
import java.util.stream.Collectors;

import net.md_5.bungee.api.ChatColor;

import oq.homingarrows.HomingArrows;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemManager {

	HomingArrows pl;
	public FileConfiguration itemConfig;
	ItemInfo itemInfo;
	
	public ItemManager(HomingArrows pl) {
		this.pl = pl;
	}
	
	/**
	 * A null name or lore means that property is not required. Empty lore is stored as null, so it
	 * also imposes no check.
	 */
	class ItemInfo {
		boolean crossbow;
		String name;
		List<String> lore;
		ItemStack itemStack;
		
		public ItemInfo(boolean rawCrossbow, String rawName, List<String> rawLore) {
			crossbow = rawCrossbow;
			name = rawName != null ? ChatColor.translateAlternateColorCodes('&', rawName) : null;
			
			if(rawLore==null || rawLore.isEmpty()) {
				lore = null;
			}else {
				lore = rawLore.stream().map(e -> ChatColor.translateAlternateColorCodes('&', e))
						.collect(Collectors.toList());
			}
				
			itemStack = new ItemStack(crossbow ? Material.CROSSBOW : Material.BOW);
			ItemMeta itemMeta = itemStack.getItemMeta();
			if(name != null) itemMeta.setDisplayName(name);
			if(lore != null) itemMeta.setLore(lore);
			
			itemStack.setItemMeta(itemMeta);
			
		}
	}
	
	public void generateItemInfo() {
		itemInfo = new ItemInfo(	itemConfig.getBoolean("crossbow"),
									itemConfig.getString("name"),
									itemConfig.getStringList("lore"));
	}
	
	public String giveItem(Player sender) {
		
		// addItem returns the items that did not fit, so an empty map means the whole stack was
		// added.
		return (sender.getInventory().addItem(itemInfo.itemStack).isEmpty()) ?
				"Item spawned!" : "Your inventory is full!";
		
	}
		
	public boolean isValid(ItemStack weaponUsed) {

		// A crossbow passes only when the template is a crossbow. A plain bow still passes this
		// check when the template is a crossbow.
		if(weaponUsed.getType() == Material.CROSSBOW 
			&& !itemInfo.crossbow) return false;
		
		ItemMeta weaponUsedMeta = weaponUsed.getItemMeta();
		
		// Name and lore must match exactly after colour translation. For example, a one-line
		// configured lore rejects a weapon carrying that line plus another.
		if(itemInfo.name != null) {
			if(	!weaponUsedMeta.hasDisplayName() ||
				!weaponUsedMeta.getDisplayName().equals(itemInfo.name))
				return false;
		}
		
		if(itemInfo.lore != null) {
			if(	!weaponUsedMeta.hasLore() ||
				!weaponUsedMeta.getLore().equals(itemInfo.lore))
				return false;
		}
		
		return true;
	}
}
