/*
 * Pays the killer of a player 10 coins and plays a level-up sound to them; deaths with no killing
 * player give nothing.
 */
package de.braletix.events;

import de.braletix.main.StatsManager;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class Event_Death implements Listener {
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		Player killer = e.getEntity().getKiller();
		
		if(killer != null) {
			StatsManager.addCoins(killer, 10);
			killer.playSound(killer.getLocation(), Sound.LEVEL_UP, 1, 1);
		}
	}
}
