// Stand-in for Bukkit's static access to the server: here the console server CraftServer.
package org.bukkit;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;

public final class Bukkit {

	public static CraftServer server;

	public static World getWorld(String name) { return server.world.getName().equals(name) ? server.world : null; }
	public static Player getPlayer(String name) { return server.players.get(name); }
	public static void broadcastMessage(String message) { System.out.println(message); }
	public static String getConsoleSender() { return "CONSOLE"; }
	public static CraftServer getScheduler() { return server; }
	public static CraftServer getPluginManager() { return server; }

	/**
	 * Only prints the command, unlike Bukkit, which runs it.
	 */
	public static void dispatchCommand(String sender, String command) {
		System.out.println(sender + " issued server command: /" + command);
	}
}
