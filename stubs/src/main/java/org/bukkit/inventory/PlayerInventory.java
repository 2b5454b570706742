// Stand-in for the Bukkit 1.8 API of a Minecraft server: only what CoinSystem calls.
// Slots 0 to 8 are the hotbar, 36 to 39 the armour; the player is shown each item put in.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class PlayerInventory extends Inventory {
	private static final String[] ARMOUR = {"boots", "leggings", "chestplate", "helmet"};
	private final Player owner;

	public PlayerInventory(Player owner) {
		super(40, "Inventory");
		this.owner = owner;
	}

	@Override
	public void setItem(int slot, ItemStack item) {
		super.setItem(slot, item);
		owner.show("(" + (slot < 36 ? "slot " + slot : ARMOUR[slot - 36]) + ": " + item + ")");
	}

	public void setHelmet(ItemStack item) {
		setItem(39, item);
	}

	public void setChestplate(ItemStack item) {
		setItem(38, item);
	}

	public void setLeggings(ItemStack item) {
		setItem(37, item);
	}

	public void setBoots(ItemStack item) {
		setItem(36, item);
	}
}
