/*
 * Counts down, in minutes, to the next totem spawn, and broadcasts the full wait when the task is
 * created. Each run lowers the count by one; at zero the task spawns the totem and cancels itself.
 */
package fr.fenrador.totem;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;

public class TotemTask extends BukkitRunnable {

	public TotemMain plugin;
	public int temps;
	public int tempsRespawn;

	public TotemTask(TotemMain plugin) {
		this.plugin = plugin;
		temps = this.plugin.getRespawnTimeFile();
		tempsRespawn = temps;
		Bukkit.broadcastMessage(this.plugin.getBroadcastMessageFile().replace("{minute}", String.valueOf(temps)).replace("&", "§"));
	}

	@Override
	public void run() {
		// Zero is checked before the modulo below so that it never divides by zero; a TempsRespawn
		// of 0 spawns the totem on the first run.
		if (temps == 0) {
			plugin.totem.spawnTotem();
			this.cancel();
			return;
		}

		// Announce only when the remaining time divides the full respawn time
		if (temps != tempsRespawn && tempsRespawn % temps == 0) {
			Bukkit.broadcastMessage(this.plugin.getBroadcastMessageFile().replace("{minute}", String.valueOf(temps)).replace("&", "§"));
		}
		temps--;
	}

}
