// Stand-in for the Bukkit 1.8 API of a Minecraft server: only what CoinSystem calls.
// The stand-in has no world, so a player's location carries nothing.
package org.bukkit;

public class Location {
}
