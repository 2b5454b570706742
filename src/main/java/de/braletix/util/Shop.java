/*
 * Handles clicks in the shop inventory, which is found only by its title "§6§lSHOP", so any
 * inventory with that title counts as the shop. Clicking a chest item named "§1IronGear" buys kit
 * 1. Its four armour pieces and nine hotbar items are built from material names stored under Kit1
 * in CMD_Shop.cfg, and the price comes from Kit1.Cost. If the balance from StatsManager covers the
 * price, the coins are removed, the items are equipped, and the inventory closes with sounds.
 * Otherwise the player gets a message and the inventory closes.
 */
package de.braletix.util;

import de.braletix.command.CMD_Shop;
import de.braletix.main.StatsManager;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Shop implements Listener {

	@EventHandler
	public static void onInteract(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		
		if (e.getWhoClicked() != null) {
			// Only clicks on a real item while the inventory is named "§6§lSHOP" are handled; they are
			// cancelled, so no item can be taken out of the shop.
			if (e.getInventory().getName().equals("§6§lSHOP") && e.getCurrentItem() != null && e.getCurrentItem().getType() != Material.AIR) {
				e.setCancelled(true);
				// Both the display name and, on the next check, the chest material must match; an
				// item with no display name never matches.
				if ("§1IronGear".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
					if (e.getCurrentItem().getType().equals(Material.CHEST)) {
						
						// Config keys are read exactly as spelled, including "Kit1.Leggins", so the
						// config file must use these names.
						ItemStack helm = new ItemStack(Material.getMaterial(CMD_Shop.cfg.getString("Kit1.Head")));
						// The meta is read and written back unchanged, so each item keeps its
						// default meta.
						ItemMeta helmm = helm.getItemMeta();
						helm.setItemMeta(helmm);
						
						ItemStack chest = new ItemStack(Material.getMaterial(CMD_Shop.cfg.getString("Kit1.Chestplate")));
						ItemMeta chestm = chest.getItemMeta();
						chest.setItemMeta(chestm);
						
						ItemStack leg = new ItemStack(Material.getMaterial(CMD_Shop.cfg.getString("Kit1.Leggins")));
						ItemMeta legm = leg.getItemMeta();
						leg.setItemMeta(legm);
						
						ItemStack boots = new ItemStack(Material.getMaterial(CMD_Shop.cfg.getString("Kit1.Boots")));
						ItemMeta bootsm = boots.getItemMeta();
						boots.setItemMeta(bootsm);
						
						ItemStack sone = new ItemStack(Material.getMaterial(CMD_Shop.cfg.getString("Kit1.Slot1")));
						ItemMeta sonem = sone.getItemMeta();
						sone.setItemMeta(sonem);
						
						ItemStack stwo = new ItemStack(Material.getMaterial(CMD_Shop.cfg.getString("Kit1.Slot2")));
						ItemMeta stwom = stwo.getItemMeta();
						stwo.setItemMeta(stwom);
						
						ItemStack sthree = new ItemStack(Material.getMaterial(CMD_Shop.cfg.getString("Kit1.Slot3")));
						ItemMeta sthreem = sthree.getItemMeta();
						sthree.setItemMeta(sthreem);
						
						ItemStack sfour = new ItemStack(Material.getMaterial(CMD_Shop.cfg.getString("Kit1.Slot4")));
						ItemMeta sfourm = sfour.getItemMeta();
						sfour.setItemMeta(sfourm);
						
						ItemStack sfive = new ItemStack(Material.getMaterial(CMD_Shop.cfg.getString("Kit1.Slot5")));
						ItemMeta sfivem = sfive.getItemMeta();
						sfive.setItemMeta(sfivem);
						
						ItemStack ssix = new ItemStack(Material.getMaterial(CMD_Shop.cfg.getString("Kit1.Slot6")));
						ItemMeta ssixm = ssix.getItemMeta();
						ssix.setItemMeta(ssixm);
						
						ItemStack sseven = new ItemStack(Material.getMaterial(CMD_Shop.cfg.getString("Kit1.Slot7")));
						ItemMeta ssevenm = sseven.getItemMeta();
						sseven.setItemMeta(ssevenm);
						
						ItemStack seight = new ItemStack(Material.getMaterial(CMD_Shop.cfg.getString("Kit1.Slot8")));
						ItemMeta seightm = seight.getItemMeta();
						seight.setItemMeta(seightm);
						
						ItemStack snine = new ItemStack(Material.getMaterial(CMD_Shop.cfg.getString("Kit1.Slot9")));
						ItemMeta sninem = snine.getItemMeta();
						snine.setItemMeta(sninem);
						// getInt gives 0 if Kit1.Cost is missing, which makes the kit free.
						int cost = CMD_Shop.cfg.getInt("Kit1.Cost");
						// A balance equal to the cost is enough, for example 40 against 40 leaves
						// 0. getCoins and removeCoins each reload the file, so the check and the
						// deduction are two separate reads.
						if (StatsManager.getCoins(p) >= cost) {
							StatsManager.removeCoins(p, cost);
							// The kit replaces whatever is worn or held in these slots rather than
							// adding to it; slots 0 to 8 are the hotbar.
							p.getInventory().setHelmet(helm);
							p.getInventory().setChestplate(chest);
							p.getInventory().setLeggings(leg);
							p.getInventory().setBoots(boots);
							p.getInventory().setItem(0, sone);
							p.getInventory().setItem(1, stwo);
							p.getInventory().setItem(2, sthree);
							p.getInventory().setItem(3, sfour);
							p.getInventory().setItem(4, sfive);
							p.getInventory().setItem(5, ssix);
							p.getInventory().setItem(6, sseven);
							p.getInventory().setItem(7, seight);
							p.getInventory().setItem(8, snine);
							p.closeInventory();
							p.playSound(p.getLocation(), Sound.CHEST_CLOSE, 1, 1);
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
						} else {
							// The inventory closes in this branch too, so the player has to reopen
							// the shop to try again.
							p.sendMessage("Du hast zuwenige Coins");
							p.playSound(p.getLocation(), Sound.DONKEY_ANGRY, 1, 1);
							p.closeInventory();
						}
						
					}}}}}
}
