// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

public class PlayerInventory {

	public final ItemStack[] contents = new ItemStack[36];

	// Each item takes the first empty slot; gives back, by argument index, those that did not fit
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for(int i = 0; i < items.length; i++) {
			int slot = Arrays.asList(contents).indexOf(null);
			if(slot < 0) left.put(i, items[i]);
			else contents[slot] = items[i];
		}
		return left;
	}
}
