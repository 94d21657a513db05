/*
 * Drives the plug-in end to end through the console server stub: each test writes or omits a
 * config, enables the plug-in, runs ticks and hits, then checks printed text and spawned entities.
 * Standard output goes to a UTF-8 buffer from start until restore, and out drains that buffer, so
 * each call sees only the text printed since the previous call.
 */
package fr.fenrador.totem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.EntityType;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TotemTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private final PrintStream console = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private CraftServer server;

	private File start(int pointVie, int tempsRespawn) throws Exception {
		// The data folder takes its name from plugin.yml, so this path assumes the name Totem.
		File config = new File(tmp.getRoot(), "Totem/config.yml");
		// A non-positive pointVie writes no file, so the plug-in creates its defaults.
		if (pointVie > 0) {
			config.getParentFile().mkdirs();
			Files.write(config.toPath(), ("Commande: give {player} stone\nMessage: '{player} {degat}'\nWorld: world\nCoordonnee: {X: 5, Y: 70, Z: -3}\n"
					+ "PointVie: " + pointVie + "\nTempsRespawn: " + tempsRespawn + "\nBroadcastMessage: '&2in {minute}'\nMessageApparution: 'at {X} {Y} {Z}'")
					.getBytes("UTF-8"));
		}
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new CraftServer();
		server.enable(getClass().getClassLoader(), tmp.getRoot());
		return config;
	}

	private String out() throws Exception {
		String text = out.toString("UTF-8");
		out.reset();
		return text;
	}

	private String entity(int number) {
		// Spawn numbers start at 1 and are never reused; a removed entity prints as null.
		return String.valueOf(server.world.entities.get(number));
	}

	@After
	public void restore() {
		System.setOut(console);
	}

	@Test
	public void firstStartWritesDefaultsAndAnExistingConfigIsKept() throws Exception {
		String written = new String(Files.readAllBytes(start(0, 0).toPath()), "UTF-8");
		for (String key : "Commande Message World Coordonnee X Y Z Nom PointVie TempsRespawn BroadcastMessage MessageApparution".split(" "))
			assertTrue(key, written.contains(key + ":"));
		// Without a config the countdown is 60 minutes, announced on enable.
		assertEquals("§2Respawn du Totem dans 60 minutes\n", out());
		// start(100, 3) rewrites the file, and enable must keep it.
		assertTrue(new String(Files.readAllBytes(start(100, 3).toPath()), "UTF-8").contains("PointVie: 100"));
		assertEquals("§2in 3\n", out());
	}

	@Test
	public void countdownAnnouncesDivisorsThenSpawnsOnceAndStops() throws Exception {
		start(100, 4);
		// 4 * 1200 ticks is four minutes: minute 4 is announced on enable, then 2 and 1, but not
		// 3.
		server.tick(4 * 1200);
		assertEquals("§2in 4\n§2in 2\n§2in 1\n", out());
		server.tick(1);
		assertEquals("at 5 70 -3\n", out());
		server.tick(5 * 1200);
		assertEquals("", out());
	}

	@Test
	public void spawnPlacesTheWitherWithoutAiAndItsLabelAbove() throws Exception {
		start(0, 0);
		server.tick(60 * 1200 + 1);
		assertTrue(out().endsWith("§2Apparution du totem en 182 64 -176\n"));
		assertEquals("WITHER at 182 64 -176, health 1000.0/1000.0, name null, AI off", entity(1));
		assertEquals("ARMOR_STAND at 182 65 -176, health 20.0/20.0, name §6§lTotem - 1000.0 ❤, invisible, AI on", entity(2));
	}

	@Test
	public void hitsAddUpOnTheTotemOnlyAndTheLabelFollows() throws Exception {
		start(100, 1);
		// A non-totem wither comes first, so the totem is entity 2 and its label is entity 3.
		server.world.spawnEntity(new Location(server.world, 0, 64, 0), EntityType.WITHER);
		server.hit("Bob", 1, 300);
		server.tick(1201);
		// That wither keeps its own drops, and Bob's hit on it is not counted below.
		assertTrue(out().contains("Entity 1 died, drops [NETHER_STAR], exp 50\n"));
		server.hit("Alice", 2, 7.5);
		server.hit("Alice", 2, 5);
		assertEquals("{Alice=12.5}", TotemManager.degat.toString());
		server.tick(10);
		// 100 - 12.5 = 87.5 shows as 88.
		assertTrue(entity(3).contains("Totem - 88 ❤"));
		server.hit("Alice", 2, 100);
		server.tick(10);
		assertFalse(server.world.entities.containsKey(3));
	}

	@Test
	public void killRewardsTheTopDamagerAndRestartsTheCountdownInMinutes() throws Exception {
		start(100, 2);
		server.tick(2401);
		server.hit("Alice", 1, 30);
		out();
		server.hit("Bob", 1, 120);
		// Bob outdealt Alice 120 to 30 and alone is rewarded; the countdown restarts, and the
		// totem's drops and experience are cleared.
		assertEquals("Bob 100 %\nCONSOLE issued server command: /give Bob stone\n§2in 2\nEntity 1 died, drops [], exp 0\n", out());
		server.tick(2400);
		assertEquals("§2in 1\n", out());
		server.tick(1);
		assertEquals("at 5 70 -3\n", out());

		server.hit("Alice", 3, 60);
		// Alice leads 60 to 50 but leaves before the kill, so there is no reward, yet the
		// countdown restarts.
		server.players.remove("Alice");
		server.hit("Bob", 3, 50);
		assertEquals("§2in 2\nEntity 3 died, drops [], exp 0\n", out());
	}

	@Test
	public void stopRemovesTheWitherAndItsLabel() throws Exception {
		start(100, 1);
		server.tick(1201);
		server.stop();
		assertTrue(server.world.entities.isEmpty());
	}

	@Test
	public void tieKeepsTheNameSeenFirstAndTheShareHasTwoDecimals() throws Exception {
		List<String> names = Arrays.asList("Alice", "Bob", "Carol");
		start(300, 1);
		server.tick(1201);
		out();
		for (String name : names)
			server.hit(name, 1, 100);
		// Expects the name that a HashSet of the three names yields first; 100 of 300 prints as
		// 33.33.
		assertTrue(out().startsWith(new HashSet<>(names).iterator().next() + " 33.33 %\n"));
	}
}
