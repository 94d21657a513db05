// Stand-in for the Minecraft server: one world, its players, ticks and events, driven from a console.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class CraftServer {

	public final World world = new World("world");
	public final Map<String, Player> players = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>(); // next tick, period
	private long ticks;

	public CraftServer() { Bukkit.server = this; }

	public void enable(ClassLoader loader, File pluginsFolder) throws Exception {
		plugins.add(JavaPlugin.load(loader, pluginsFolder));
		plugins.get(plugins.size() - 1).onEnable();
	}

	public void stop() {
		for (JavaPlugin plugin : plugins)
			plugin.onDisable();
	}

	/**
	 * The plugin is ignored; Bukkit's registerEvents throws for a plugin that is not enabled.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

	/**
	 * Handlers run in listener registration order and then getMethods order, with no regard to
	 * Bukkit's event priorities.
	 */
	private void callEvent(Object event) throws Exception {
		for (Listener listener : listeners)
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
					method.invoke(listener, event);
	}

	public void schedule(Runnable task, long delay, long period) {
		tasks.put(task, new long[] { ticks + Math.max(1, delay), period });
	}

	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) { schedule(task, delay, 0); }
	public void cancel(Runnable task) { tasks.remove(task); }

	public void tick(int count) {
		for (int i = 0; i < count; i++) {
			ticks++;
			for (Map.Entry<Runnable, long[]> task : new ArrayList<>(tasks.entrySet()))
				if (task.getValue()[0] == ticks) {
					if (task.getValue()[1] > 0)
						task.getValue()[0] += task.getValue()[1];
					else
						tasks.remove(task.getKey());
					task.getKey().run();
				}
		}
	}

	/**
	 * The damage event cannot be cancelled and its damage is always applied; drops are only
	 * printed, never spawned.
	 */
	public void hit(String player, int number, double damage) throws Exception {
		CraftEntity target = world.entities.get(number);
		if (target.isDead())
			return;
		callEvent(new EntityDamageByEntityEvent(players.computeIfAbsent(player, name -> new CraftEntity.CraftPlayer(name, target.getLocation())), target, damage));
		target.damage(damage);
		if (target.getHealth() > 0)
			return;
		boolean wither = target.getType() == EntityType.WITHER;
		EntityDeathEvent death = new EntityDeathEvent(target, new ArrayList<>(wither ? Arrays.asList("NETHER_STAR") : Arrays.asList()), wither ? 50 : 0);
		callEvent(death);
		System.out.println("Entity " + number + " died, drops " + death.getDrops() + ", exp " + death.getDroppedExp());
		target.dead = true;
	}

	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer();
		File folder = new File("plugins");
		for (File jar : folder.listFiles((dir, name) -> name.endsWith(".jar")))
			server.enable(new URLClassLoader(new URL[] { jar.toURI().toURL() }, CraftServer.class.getClassLoader()), folder);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] a = line.trim().split(" +");
			try {
				switch (a[0]) {
				case "tick": server.tick(Integer.parseInt(a[1])); break;
				case "list": server.world.entities.forEach((n, e) -> System.out.println(n + " " + e)); break;
				case "spawn": server.world.spawnEntity(new Location(server.world, Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4])), EntityType.valueOf(a[1])); break;
				case "hit": server.hit(a[1], Integer.parseInt(a[2]), Double.parseDouble(a[3])); break;
				case "quit": server.players.remove(a[1]); break;
				default: System.out.println("Unknown command");
				}
			} catch (Exception e) {
				System.out.println("Error: " + e);
			}
		}
		server.stop();
	}
}
