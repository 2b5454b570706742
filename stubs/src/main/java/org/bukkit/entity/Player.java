// Stand-in for the Bukkit 1.8 API of a Minecraft server: only what CoinSystem calls.
// Everything that reaches the player is printed as "NAME < what".
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender, HumanEntity {
	private final String name;
	private final Set<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory(this);
	private Inventory openInventory;
	private Player killer;

	public Player(String name, Collection<String> permissions) {
		this.name = name;
		this.permissions = new HashSet<>(permissions);
	}

	public String getName() {
		return name;
	}

	/** Derived from the name, as on a server in offline mode, so a player keeps its coins across starts. */
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		show(message);
	}

	public Location getLocation() {
		return new Location();
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		show("(sound " + sound + ")");
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		show("(opens " + inventory + ")");
	}

	public void closeInventory() {
		if (openInventory != null) show("(closes " + openInventory.getName() + ")");
		openInventory = null;
	}

	/** The inventory the player has open, else its own. */
	public Inventory getOpenInventory() {
		return openInventory != null ? openInventory : inventory;
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}

	public void show(String line) {
		System.out.println(name + " < " + line);
	}
}
