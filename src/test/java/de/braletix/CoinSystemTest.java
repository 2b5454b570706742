/*
 * Drives the plugin end to end on the stub server and checks what the stubs print to standard
 * output as "NAME < ..." or "Console < ...". Before each test, stats.yml and shop.yml are deleted,
 * output capture is installed, and the plugin is enabled again, so enabled holds that start's
 * console text. Tests then feed input lines through run, which calls StubServer.handle, and
 * compare the text that call printed. A local HttpServer is set as the JVM's HTTP proxy and
 * answers every request with the static published string. Each test can therefore choose the
 * version that the update check sees.
 */
package de.braletix;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.braletix.main.Main;
import de.braletix.main.StatsManager;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

import stub.StubServer;

/**
 * Runs the plugin on the stand-in server as its start does, and reads what reaches the players and
 * the console. The update check goes through a proxy on 127.0.0.1 that answers a version line.
 */
class CoinSystemTest {
	/**
	 * Relative to the working directory; deleted before each test so every player starts with 0
	 * coins.
	 */
	static final Path STATS = Paths.get("plugins/CoinSystem/stats.yml");
	static final Path SHOP = Paths.get("plugins/CoinSystem/shop.yml");
	static HttpServer updates;
	/**
	 * Static because the handler lambda reads it at request time; start resets it to "1.0", and a
	 * test may change it before calling enable again.
	 */
	static String published;
	/**
	 * The real streams, captured at construction, so restore can put them back after each test.
	 */
	final PrintStream stdout = System.out, stderr = System.err;
	/**
	 * Shared capture buffer; enable and run reset it first, so their result holds only the output
	 * of that one call.
	 */
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	String enabled;

	@BeforeAll
	static void answerUpdateCheck() throws Exception {
		// Port 0 lets the system pick a free port; start reads it back through getAddress for the
		// proxy setting.
		updates = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		updates.createContext("/", exchange -> {
			// Every path gets the same one-line body, so the request URL does not matter.
			byte[] body = (published + "\n").getBytes(UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		updates.start();
	}

	@AfterAll
	static void stopUpdateCheck() {
		updates.stop(0);
	}

	@BeforeEach
	void start() throws Exception {
		published = "1.0";
		// These are JVM-wide properties, so every later plain-HTTP connection in this JVM goes
		// through the local server until a test changes the port.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(updates.getAddress().getPort()));
		Files.deleteIfExists(STATS);
		Files.deleteIfExists(SHOP);
		// Autoflush makes each println reach the buffer at once; with stderr sent to the same
		// stream, stack traces that handle prints are captured too.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		System.setErr(System.out);
		enabled = enable();
	}

	@AfterEach
	void restore() {
		System.setOut(stdout);
		System.setErr(stderr);
	}

	String enable() throws Exception {
		out.reset();
		// The parent folder of the test plugin.yml is the classes folder, which start loads as if
		// it were the plugin jar; assertSame checks that Main registered the very instance start
		// created.
		assertSame(StubServer.start(new File(getClass().getResource("/plugin.yml").toURI()).getParentFile()), Main.getInstance());
		return new String(out.toByteArray(), UTF_8);
	}

	String run(String... lines) {
		out.reset();
		for (String line : lines) StubServer.handle(line);
		return new String(out.toByteArray(), UTF_8);
	}

	static int coins(String name) {
		// Bukkit.getPlayer gives null for a name that never joined.
		return StatsManager.getCoins(Bukkit.getPlayer(name));
	}

	@Nested
	class Enabling {
		@Test
		void writesShopYmlWithHeaderAndDefaults() throws Exception {
			assertTrue(enabled.contains("Console < §8» §5Version: 1.0\nConsole < §8» §5Status: §aOnline"));
			assertTrue(new String(Files.readAllBytes(SHOP), UTF_8).startsWith("# ----------#SHOP#----------\n"));
			YamlConfiguration shop = YamlConfiguration.loadConfiguration(SHOP.toFile());
			assertEquals("IRON_LEGGINGS", shop.getString("Kit1.Leggins"));
			assertEquals("FISHING_ROD", shop.getString("Kit1.Slot2"));
			assertEquals(100, shop.getInt("Kit1.Cost"));
		}

		@Test
		void checksForUpdates() throws Exception {
			assertTrue(enabled.contains("Das Plugin befindet sich auf der aktuellsten Version."));
			// Only the next enable sees the new version, because enabled was captured in start.
			published = "2.0";
			assertTrue(enable().contains("Es wurde ein §a§lneues §7Update Gefunden."));
			// The socket is closed when the block ends, so nothing listens on that port and the
			// connection fails, which the plugin reports as an error.
			try (ServerSocket closed = new ServerSocket(0)) {
				System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
			}
			assertTrue(enable().contains("§4ERROR: §7Es konnte keine Verbindung"));
		}

		@Test
		void stopDisables() {
			assertTrue(run("stop").contains("Console < §8» §5Status: §cOffline"));
		}
	}

	@Nested
	class Coins {
		@Test
		void showsBalanceAndHelpOnlyWithPermission() {
			run("join Steve", "join Helper coinsystem.gethelp");
			String plain = run("Steve /coins");
			assertTrue(plain.contains("Steve < §e§lDeine Aktuellen Coins: §6§l0"));
			assertFalse(plain.contains("/coins add"));
			assertTrue(run("Helper /coins").contains("Helper < §e§l/coins add NAME ANZAHL"));
		}

		@Test
		void addSetAndRemoveChangeStatsYml() {
			run("join Admin coinsystem.add coinsystem.set coinsystem.remove", "join Steve");
			assertTrue(run("Admin /coins add Steve 5").contains("Admin < §8| §3§lCoinSystem §8● §7Der Spieler §eSteve §7hat nun §b5 §7mehr Coins."));
			assertEquals(5, coins("Steve"));
			run("Admin /coins set Steve 20");
			assertEquals(20, coins("Steve"));
			run("Admin /coins remove Steve 7");
			assertEquals(13, coins("Steve"));
			assertEquals(13, YamlConfiguration.loadConfiguration(STATS.toFile()).getInt(Bukkit.getPlayer("Steve").getUniqueId() + ".Coins"));
		}

		@Test
		void refusesOfflinePlayersNonNumbersMissingArgumentsAndPermissions() {
			run("join Admin coinsystem.add coinsystem.set coinsystem.remove", "join Steve");
			for (String sub : new String[] {"add", "set", "remove"}) {
				assertTrue(run("Admin /coins " + sub + " Alex 5").contains("§cDer angegebene Spieler ist nicht Online!"));
				assertTrue(run("Admin /coins " + sub + " Steve five").contains("§cDu musst eine Zahl angeben."));
				// With no amount, the executor returns false, so the only output is StubServer's
				// usage line "/coins".
				assertEquals("Admin < /coins\n", run("Admin /coins " + sub + " Steve"));
				// Steve lacks every coinsystem permission, so he too gets only the usage line, and
				// the loop leaves his balance at 0.
				assertEquals("Steve < /coins\n", run("Steve /coins " + sub + " Steve 5"));
			}
			assertEquals(0, coins("Steve"));
		}

		@Test
		void killPaysTheKillerTenAndDeathAloneNobody() {
			// "death Steve Alex" makes Alex the killer of Steve; "death Alex" is a death with no
			// killer.
			run("join Steve", "join Alex", "death Steve Alex", "death Alex");
			assertEquals(10, coins("Alex"));
			assertEquals(0, coins("Steve"));
		}
	}

	@Nested
	class Buying {
		@BeforeEach
		void join() {
			run("join Steve");
		}

		@Test
		void shopOpensWithThreeKitsForPlayersOnlyThatCannotBeTaken() {
			assertTrue(run("Steve /shop").contains("Steve < (opens §6§lSHOP: [10] CHEST §1IronGear [13] CHEST §6GoldGear [16] CHEST §3DiamondGear)"));
			assertTrue(run("console /shop").contains("Console < §4§lDu musst ein Spieler sein!"));
			// The shop is still open from the line above, and slot 13 holds the GoldGear chest.
			// StubServer would print a "(takes ...)" line for any click that was not cancelled.
			// Empty output therefore means the click was cancelled and nothing was sent to Steve.
			assertEquals("", run("click Steve 13"));
		}

		@Test
		void ironGearForItsCost() {
			// 100 is the Kit1 cost written to shop.yml on enable, so buying leaves exactly 0.
			StatsManager.setCoins(Bukkit.getPlayer("Steve"), 100);
			run("Steve /shop");
			String bought = run("click Steve 10");
			assertEquals(0, coins("Steve"));
			for (String shown : new String[] {"(helmet: IRON_HELMET)", "(chestplate: IRON_CHESTPLATE)", "(leggings: IRON_LEGGINGS)",
					"(boots: IRON_BOOTS)", "(slot 0: STONE_SWORD)", "(slot 1: FISHING_ROD)", "(slot 8: APPLE)", "(closes §6§lSHOP)"}) {
				assertTrue(bought.contains("Steve < " + shown), shown);
			}
		}

		@Test
		void tooFewCoinsBuyNothing() {
			// One coin short of the Kit1 cost of 100.
			StatsManager.setCoins(Bukkit.getPlayer("Steve"), 99);
			run("Steve /shop");
			assertTrue(run("click Steve 10").contains("Steve < Du hast zuwenige Coins"));
			assertEquals(99, coins("Steve"));
			// PlayerInventory prints only its name when no slot is filled, so this shows the kit
			// gave nothing.
			assertEquals("Inventory:", Bukkit.getPlayer("Steve").getInventory().toString());
		}
	}
}
