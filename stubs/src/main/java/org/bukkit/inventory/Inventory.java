// Stand-in for the Bukkit 1.8 API of a Minecraft server: only what CoinSystem calls.
package org.bukkit.inventory;

public class Inventory {
	private final String name;
	private final ItemStack[] items;

	public Inventory(int size, String name) {
		this.name = name;
		this.items = new ItemStack[size];
	}

	public String getName() {
		return name;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	/** The name, then each filled slot with its item. */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(name).append(':');
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] != null) text.append(" [").append(slot).append("] ").append(items[slot]);
		}
		return text.toString();
	}
}
