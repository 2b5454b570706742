/*
 * Handles the coins command for players: with no arguments it shows the sender's balance, plus a
 * usage list when they hold coinsystem.gethelp, and with add, set or remove it changes another
 * online player's coins through StatsManager. Each of the three subcommands checks its own
 * permission first, then the argument count, then that the target is online, then that the amount
 * parses as an int, in that order. The pf prefix and isInteger are shared by all reply paths.
 */
package de.braletix.command;

import de.braletix.main.Main;
import de.braletix.main.StatsManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_Coins implements CommandExecutor {
	
	/**
	 * Read from Main.pf when this executor is created, so a later change to Main.pf does not reach
	 * this field.
	 */
	String pf = Main.pf;

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(command.getName().equalsIgnoreCase("coins")) {
			
			//Variablen: 
			Player p = sender instanceof Player ? (Player) sender : null;
			
			// Console and other non-player senders skip this block and reach the final return
			// false.
			if(sender instanceof Player) {
				
				//Wenn args.length 0 ist
				if(args.length == 0) {
					// Holders of coinsystem.gethelp see the subcommand list and their balance;
					// everyone else sees only the balance.
					if(p.hasPermission("coinsystem.gethelp")) {
						
						p.sendMessage("");
						p.sendMessage("§8§l§m----§8§l[§8§l§m---§8§l]§8§l§m--§6§lCoinManager§8§l§m--§8§l[§8§l§m---§8§l]§8§l§m----");
						p.sendMessage("§e§l/coins add NAME ANZAHL §7§l§m- §8Fügt einem Spieler Coins hinzu.");
						p.sendMessage("§e§l/coins set NAME ANZAHL §7§l§m- §8Setze die Coins von einem Spieler.");
						p.sendMessage("§e§l/coins remove NAME ANZAHL §7§l§m- §8Entferne Coins von einem Spieler.");
						p.sendMessage("");
						p.sendMessage("§e§lDeine Aktuellen Coins: §8" + StatsManager.getCoins(p));
						p.sendMessage("§8§l§m----§8§l[§8§l§m---§8§l]§8§l§m--§6§lCoinManager§8§l§m--§8§l[§8§l§m---§8§l]§8§l§m----");
						p.sendMessage("");
						
					}else {
						
						p.sendMessage("");
						p.sendMessage("§8§l§m----§8§l[§8§l§m---§8§l]§8§l§m--§6§lCoinSystem§8§l§m--§8§l[§8§l§m---§8§l]§8§l§m----");
						p.sendMessage("§e§lDeine Aktuellen Coins: §6§l" + StatsManager.getCoins(p));
						p.sendMessage("§8§l§m----§8§l[§8§l§m---§8§l]§8§l§m--§6§lCoinSystem§8§l§m--§8§l[§8§l§m---§8§l]§8§l§m----");
						p.sendMessage("");
					}
				}
				else if(args[0].equalsIgnoreCase("add")) {
					// Without the permission, or with fewer than three arguments, the method returns
					// false, so the server shows the command's usage.
					if(!p.hasPermission("coinsystem.add")) return false;
					if(args.length < 3) return false;
					
					// Null when no online player matches the name, which leads to the not-online
					// message instead of a change.
					Player p2 = Bukkit.getPlayer(args[1]);
					if(p2 != null) {
						// The amount is checked before parsing so a bad value gives a chat message
						// rather than an exception; for example 'abc' or '2147483648' fail, while
						// '-5' passes and is handed on as -5.
						if(isInteger(args[2])) {
							StatsManager.addCoins(p2, Integer.parseInt(args[2]));
							// The reply echoes the raw argument, so '007' reports 007 while 7
							// coins are added.
							p.sendMessage(pf + "Der Spieler §e" + p2.getName() + " §7hat nun §b" + args[2] + " §7mehr Coins.");
						}else {
							p.sendMessage(pf + "§cDu musst eine Zahl angeben.");
						}
						
					}else {
						p.sendMessage(pf + "§cDer angegebene Spieler ist nicht Online!");
					}
					
				}else if(args[0].equalsIgnoreCase("set")) {
					if(!p.hasPermission("coinsystem.set")) return false;
					if(args.length < 3) return false;
					
					Player p2 = Bukkit.getPlayer(args[1]);
					if(p2 != null) {
						if(isInteger(args[2])) {
							StatsManager.setCoins(p2, Integer.parseInt(args[2]));
							p.sendMessage(pf + "Der Spieler §e" + p2.getName() + " §7hat nun §e" + args[2] + " §7Coins.");
						}else {
							p.sendMessage(pf + "§cDu musst eine Zahl angeben.");
						}
						
					}else {
						p.sendMessage(pf + "§cDer angegebene Spieler ist nicht Online!");
					}
					
				}else if(args[0].equalsIgnoreCase("remove")) {
					if(!p.hasPermission("coinsystem.remove")) return false;
					if(args.length < 3) return false;
					
					Player p2 = Bukkit.getPlayer(args[1]);
					if(p2 != null) {
						if(isInteger(args[2])) {
							StatsManager.removeCoins(p2, Integer.parseInt(args[2]));
							p.sendMessage(pf + "Dem Spieler §e" + p2.getName() + " §7wurden §e" + args[2] + " §7Coins abgezogen.");
						}else {
							p.sendMessage(pf + "§cDu musst eine Zahl angeben.");
						}
						
					}else {
						p.sendMessage(pf + "§cDer angegebene Spieler ist nicht Online!");
					}
				}else {
					// An unknown first argument returns false like a missing permission does.
					return false;
				}
				// Reached after every handled branch, including the error messages, so those count
				// as successful command runs.
				return true;
			}
		}
		
		return false;
	}
	
	//Check if String can be Integer
	private boolean isInteger(String i) {
		try {
			Integer.parseInt(i);
			return true;
		}catch(NumberFormatException NFE) {
			return false;
		}
	}

}
