/*
 * Starts and stops the coin plugin. On enable it stores its own instance in a static field,
 * registers the death and shop listeners and the coins and shop command executors, and calls
 * CMD_Shop.registerShop. It then prints a status banner and asks the SpigotMC API for the latest
 * version, comparing the first response line with its own version. On disable it prints the same
 * banner marked offline.
 */
package de.braletix.main;

import de.braletix.command.CMD_Coins;
import de.braletix.command.CMD_Shop;
import de.braletix.events.Event_Death;
import de.braletix.util.Shop;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
	/**
	 * Set at the start of onEnable and returned by getInstance, so it is null until the plugin has
	 * been enabled.
	 */
	public static Plugin plugin;

	/**
	 * Prefix put in front of the console messages in this class; it is public and static, so it
	 * can be used without an instance.
	 */
	public static String pf = "§8| §3§lCoinSystem §8● §7";
	/**
	 * Sent as the resource value in the body of the update-check request.
	 */
	public static int resource = 42115;
	
	public void onEnable() {
		// Assigned before registration, so code run while registering can already reach the
		// instance through getInstance.
		plugin = this;
		registerEvents();
		registerCommands();
		CMD_Shop.registerShop();
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("§8» §5Programmierer: " + getDescription().getAuthors());
		Bukkit.getConsoleSender().sendMessage("§8» §5Version: " + getDescription().getVersion());
		Bukkit.getConsoleSender().sendMessage("§8» §5Status: §aOnline");
		Bukkit.getConsoleSender().sendMessage("");
		
		
		System.out.println(pf + "Prüfe auf Updates...");
		// Any failure below, from an unreachable host to an empty response, ends in the catch,
		// which only prints an error, and enabling goes on as normal.
		try {
            HttpURLConnection con = (HttpURLConnection) new URL(
                    "http://www.spigotmc.org/api/general.php").openConnection();
            // Output must be enabled before getOutputStream is called, so the form-encoded body
            // can be written into the POST request.
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            OutputStream out = con.getOutputStream();
            out.write(("key=YOUR_API_KEY&resource="
                            + resource).getBytes("UTF-8"));
            out.close();
            // Only the first line of the response is read, and it is taken as the latest published
            // version string.
            BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
            String version = in.readLine();
            in.close();

            // The check is exact apart from letter case, so "1.2" against "1.2.0" is reported as a
            // new update.
            if (!version.equalsIgnoreCase(getDescription().getVersion())) {
            	Bukkit.getConsoleSender().sendMessage("");
            	Bukkit.getConsoleSender().sendMessage(pf + "Es wurde ein §a§lneues §7Update Gefunden.");
            	Bukkit.getConsoleSender().sendMessage("");
            } else {
        		System.out.println(pf + "Das Plugin befindet sich auf der aktuellsten Version.");
            }
        } catch (Exception ex) {
            System.err.println(pf + "§4ERROR: §7Es konnte keine Verbindung mit SpigotMC.org hergestellt werden und somit auch nicht auf Updates geprüft werden. Schaue manuell auf der Downloadseite des Plugins.");
        }
	}
	
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("§8» §5Programmierer: " + getDescription().getAuthors());
		Bukkit.getConsoleSender().sendMessage("§8» §5Version: " + getDescription().getVersion());
		Bukkit.getConsoleSender().sendMessage("§8» §5Status: §cOffline");
		Bukkit.getConsoleSender().sendMessage("");
	}
	
	public void registerEvents() {
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new Event_Death(), this);
		pm.registerEvents(new Shop(), this);
	}
	
	public void registerCommands() {
		// Each name must be declared in the plugin description; otherwise getCommand gives null
		// and setting the executor throws.
		getCommand("coins").setExecutor(new CMD_Coins());
		getCommand("shop").setExecutor(new CMD_Shop());
	}
	
	public static Plugin getInstance() {
		return plugin;
	}
	
}
