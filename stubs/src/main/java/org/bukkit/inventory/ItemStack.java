// Stand-in for the Bukkit 1.8 API of a Minecraft server: only what CoinSystem calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		if (type == null) throw new IllegalArgumentException("Material cannot be null");
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public ItemMeta getItemMeta() {
		// This returns the live meta, unlike Bukkit's copy, so edits apply without setItemMeta.
		return meta;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	@Override
	public String toString() {
		return meta.getDisplayName() == null ? type.name() : type + " " + meta.getDisplayName();
	}
}
