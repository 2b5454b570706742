// Stand-in for the Bukkit 1.8 API of a Minecraft server: only what CoinSystem calls.
package org.bukkit;

public enum Material {
	AIR, APPLE, CHEST, FISHING_ROD, GOLDEN_APPLE, STONE_SWORD,
	IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS,
	GOLD_HELMET, GOLD_CHESTPLATE, GOLD_LEGGINGS, GOLD_BOOTS, GOLD_SWORD,
	DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS, DIAMOND_SWORD;

	/** The material of that exact name, or null for a name that is no material. */
	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) return material;
		}
		return null;
	}
}
