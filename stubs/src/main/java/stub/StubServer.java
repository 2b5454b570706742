// Stand-in for a Minecraft server with the Bukkit 1.8 API: it loads one plugin jar and enables it,
// then reads lines from standard input in which a person acts as the players and the console.
package stub;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StubServer {
	static final String USAGE = "join NAME [PERMISSION ...] | NAME /COMMAND [ARGS] | console /COMMAND [ARGS]"
			+ " | death NAME [KILLER] | click NAME SLOT | stop";

	public static final Map<String, Player> players = new HashMap<>();
	public static PluginManager pluginManager = new PluginManager();
	private static JavaPlugin plugin;

	/** Usage: java -jar server.jar PLUGIN.jar, run where the plugins/ folder is to be. */
	public static void main(String[] args) throws Exception {
		start(new File(args[0]));
		System.out.println(USAGE);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line = in.readLine();
		while (line != null && !handle(line)) line = in.readLine();
	}

	/** Loads the plugin from its jar (or classes folder), creates the class its plugin.yml names under main, and enables it. */
	public static JavaPlugin start(File jar) throws Exception {
		players.clear();
		pluginManager = new PluginManager();
		ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, StubServer.class.getClassLoader());
		String main = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml")).getMain();
		plugin = (JavaPlugin) loader.loadClass(main).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		return plugin;
	}

	/** Acts out one input line; true after stop. What fails is printed, and the server goes on. */
	public static boolean handle(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			if (words[0].equals("join")) {
				players.put(words[1], new Player(words[1], Arrays.asList(words).subList(2, words.length)));
			} else if (words[0].equals("death")) {
				Player dead = players.get(words[1]);
				dead.setKiller(words.length > 2 ? players.get(words[2]) : null);
				pluginManager.callEvent(new PlayerDeathEvent(dead));
			} else if (words[0].equals("click")) {
				Player player = players.get(words[1]);
				Inventory inventory = player.getOpenInventory();
				int slot = Integer.parseInt(words[2]);
				InventoryClickEvent click = new InventoryClickEvent(player, inventory, inventory.getItem(slot));
				pluginManager.callEvent(click);
				// Unless a listener cancelled the click, the player picks the item up out of the slot.
				if (!click.isCancelled() && click.getCurrentItem() != null) {
					inventory.setItem(slot, null);
					player.show("(takes " + click.getCurrentItem() + ")");
				}
			} else if (words[0].equals("stop")) {
				plugin.onDisable();
				return true;
			} else if (words.length > 1 && words[1].startsWith("/")) {
				CommandSender sender = words[0].equals("console") ? Bukkit.getConsoleSender() : players.get(words[0]);
				PluginCommand command = plugin.getCommand(words[1].substring(1));
				if (sender == null || command == null) {
					System.out.println("Unknown player or command: " + line);
				} else if (!command.getExecutor().onCommand(sender, command, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length))) {
					// The executor said the command was misused: the server shows its usage, which is
					// "/NAME" when plugin.yml gives none.
					sender.sendMessage("/" + command.getName());
				}
			} else {
				System.out.println(USAGE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
