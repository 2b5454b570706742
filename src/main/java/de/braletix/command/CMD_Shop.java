/*
 * Builds and opens a three-row shop menu for players who run the shop command, and keeps kit
 * definitions in shop.yml under the plugin folder. The file is loaded into the static cfg once
 * when the class is first used; registerShop fills in default kit armour, slot items, costs and
 * names and writes them back. onCommand places three chest icons in the shared static inventory,
 * naming the second and third from cfg, then opens it and plays two sounds. Because those names
 * are read from cfg, registerShop or an existing file must supply Kit2.Name and Kit3.Name before
 * the command runs.
 */
package de.braletix.command;

import de.braletix.main.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CMD_Shop implements CommandExecutor {

	String pf = Main.pf;
	
	/**
	 * The path is relative to the server's working directory.
	 */
	public static File file = new File("plugins//CoinSystem//shop.yml");
	public static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	/**
	 * One inventory of 27 slots (9 per row times 3 rows) is created at class load and shared by
	 * every player who opens the shop.
	 */
	public static Inventory inv = Bukkit.createInventory(null, 9*3, "§6§lSHOP");
	
	/**
	 * Registers defaults and writes them out. Keys already in the file keep their values.
	 */
	public static void registerShop() {
		// The header is written at the top of the saved file.
		cfg.options().header("----------#SHOP#----------");
		
		cfg.addDefault("Kit1.Head", "IRON_HELMET");
		cfg.addDefault("Kit1.Chestplate", "IRON_CHESTPLATE");
		cfg.addDefault("Kit1.Leggins", "IRON_LEGGINGS");
		cfg.addDefault("Kit1.Boots", "IRON_BOOTS");
		cfg.addDefault("Kit1.Slot1", "STONE_SWORD");
		cfg.addDefault("Kit1.Slot2", "FISHING_ROD");
		cfg.addDefault("Kit1.Slot3", "AIR");
		cfg.addDefault("Kit1.Slot4", "AIR");
		cfg.addDefault("Kit1.Slot5", "AIR");
		cfg.addDefault("Kit1.Slot6", "AIR");
		cfg.addDefault("Kit1.Slot7", "AIR");
		cfg.addDefault("Kit1.Slot8", "AIR");
		cfg.addDefault("Kit1.Slot9", "APPLE");
		
		cfg.addDefault("Kit2.Head", "GOLD_HELMET");
		cfg.addDefault("Kit2.Chestplate", "GOLD_CHESTPLATE");
		cfg.addDefault("Kit2.Leggins", "GOLD_LEGGINGS");
		cfg.addDefault("Kit2.Boots", "GOLD_BOOTS");
		cfg.addDefault("Kit2.Slot1", "GOLD_SWORD");
		cfg.addDefault("Kit2.Slot2", "FISHING_ROD");
		cfg.addDefault("Kit2.Slot3", "AIR");
		cfg.addDefault("Kit2.Slot4", "AIR");
		cfg.addDefault("Kit2.Slot5", "AIR");
		cfg.addDefault("Kit2.Slot6", "AIR");
		cfg.addDefault("Kit2.Slot7", "AIR");
		cfg.addDefault("Kit2.Slot8", "AIR");
		cfg.addDefault("Kit2.Slot9", "GOLDEN_APPLE");
		
		cfg.addDefault("Kit3.Head", "DIAMOND_HELMET");
		cfg.addDefault("Kit3.Chestplate", "DIAMOND_CHESTPLATE");
		cfg.addDefault("Kit3.Leggins", "DIAMOND_LEGGINGS");
		cfg.addDefault("Kit3.Boots", "DIAMOND_BOOTS");
		cfg.addDefault("Kit3.Slot1", "DIAMOND_SWORD");
		cfg.addDefault("Kit3.Slot2", "FISHING_ROD");
		cfg.addDefault("Kit3.Slot3", "AIR");
		cfg.addDefault("Kit3.Slot4", "AIR");
		cfg.addDefault("Kit3.Slot5", "AIR");
		cfg.addDefault("Kit3.Slot6", "AIR");
		cfg.addDefault("Kit3.Slot7", "AIR");
		cfg.addDefault("Kit3.Slot8", "AIR");
		cfg.addDefault("Kit3.Slot9", "AIR");
		
		cfg.addDefault("Kit1.Cost", 100);
		cfg.addDefault("Kit2.Cost", 200);
		cfg.addDefault("Kit3.Cost", 300);
		
		cfg.addDefault("Kit1.Name", "&7IronGear");
		cfg.addDefault("Kit2.Name", "&6GoldGear");
		cfg.addDefault("Kit3.Name", "&3DiamondGear");
		
		// With this set, save writes the default of each key missing from the file alongside the
		// loaded values.
		cfg.options().copyDefaults(true);
		
		try {
			cfg.save(file);
		}catch(IOException e) {
			// A failed save is only printed; cfg keeps the defaults in memory for this run.
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(command.getName().equalsIgnoreCase("shop")) {
			Player p = sender instanceof Player ? (Player) sender : null;
			if(sender instanceof Player) {
				
				//Kit 1:
				ItemStack kit1 = new ItemStack(Material.CHEST);
				ItemMeta kit1m = kit1.getItemMeta();
				kit1m.setDisplayName("§1IronGear");
				kit1.setItemMeta(kit1m);
				// Slots 10, 13 and 16 are the second, fifth and eighth places of the middle row,
				// since row two starts at slot 9.
				inv.setItem(10, kit1);
				
				//Kit 2:
				ItemStack kit2 = new ItemStack(Material.CHEST);
				ItemMeta kit2m = kit2.getItemMeta();
				// Ampersand codes are turned into section-sign colour codes, so '&6GoldGear' shows
				// as '§6GoldGear'.
				kit2m.setDisplayName(cfg.getString("Kit2.Name").replace("&", "§"));
				kit2.setItemMeta(kit2m);
				inv.setItem(13, kit2);
				
				//Kit 3:
				ItemStack kit3 = new ItemStack(Material.CHEST);
				ItemMeta kit3m = kit3.getItemMeta();
				kit3m.setDisplayName(cfg.getString("Kit3.Name").replace("&", "§"));
				kit3.setItemMeta(kit3m);
				inv.setItem(16, kit3);
				// Items are set again on every call before opening, overwriting these three slots
				// in the shared inventory.
				p.openInventory(inv);
				
				p.playSound(p.getLocation(), Sound.BURP, 1, 1);
				p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
				p.sendMessage(pf + "§cDer Shop folgt in folgenden Updates...");
			}else if(!(sender instanceof Player)) {
				Bukkit.getConsoleSender().sendMessage("§4§lDu musst ein Spieler sein!");
			}
		}
		// True on every path, so the server never shows the usage text for this command.
		return true;
	}
}
