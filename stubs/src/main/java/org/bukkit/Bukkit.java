// Stand-in for the Bukkit 1.8 API of a Minecraft server: only what CoinSystem calls.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

import stub.StubServer;

public final class Bukkit {

	public static CommandSender getConsoleSender() {
		return message -> System.out.println("Console < " + message);
	}

	public static PluginManager getPluginManager() {
		return StubServer.pluginManager;
	}

	public static Player getPlayer(String name) {
		// This is an exact, case-sensitive lookup; real Bukkit also matches a name prefix.
		return StubServer.players.get(name);
	}

	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(size, title);
	}
}
