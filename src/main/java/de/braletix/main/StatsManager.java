/*
 * Stores each player's coin balance in one YAML file under the key "<uuid>.Coins". Every method
 * loads the file fresh, reads or writes that single key and saves it again, so no balance is kept
 * in memory between calls.
 */
package de.braletix.main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class StatsManager
{
  public static void addCoins(Player p, int anzahl)
  {
    File f = new File("plugins//CoinSystem//stats.yml");
    YamlConfiguration cfg = YamlConfiguration.loadConfiguration(f);
    // getInt returns 0 for a missing key, so a new player starts at 0, for example 0 + 10 = 10
    // after a kill reward.
    int coins = cfg.getInt(p.getUniqueId() + ".Coins");
    coins += anzahl;
    cfg.set(p.getUniqueId() + ".Coins", coins);
    try
    {
      cfg.save(f);
    }
    catch (IOException e)
    {
      // A failed save is only printed, so the change is lost but the caller is not told.
      e.printStackTrace();
    }
  }

  public static int getCoins(Player p) {
    File f = new File("plugins//CoinSystem//stats.yml");
    YamlConfiguration cfg = YamlConfiguration.loadConfiguration(f);
    int coins = cfg.getInt(p.getUniqueId() + ".Coins");
    try {
      // Saving here writes the file back unchanged, or creates it if it did not exist.
      cfg.save(f);
    } catch (IOException e) {
      e.printStackTrace();
    }
	return coins;
  }

  public static void removeCoins(Player p, int anzahl) {
    File f = new File("plugins//CoinSystem//stats.yml");
    YamlConfiguration cfg = YamlConfiguration.loadConfiguration(f);
    int coins = cfg.getInt(p.getUniqueId() + ".Coins");
    // There is no lower bound here: removing 15 from 10 stores -5.
    coins -= anzahl;
    cfg.set(p.getUniqueId() + ".Coins", coins);
    try {
      cfg.save(f);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public static void setCoins(Player p, int anzahl) {
    File f = new File("plugins//CoinSystem//stats.yml");
    YamlConfiguration cfg = YamlConfiguration.loadConfiguration(f);
    // The new value replaces the old one without the old one being read.
    cfg.set(p.getUniqueId() + ".Coins", anzahl);
    try {
      cfg.save(f);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
