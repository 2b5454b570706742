// Stand-in for the Bukkit 1.8 API of a Minecraft server: only what CoinSystem calls.
package org.bukkit;

public enum Sound {
	BURP, CHEST_CLOSE, DONKEY_ANGRY, LEVEL_UP
}
