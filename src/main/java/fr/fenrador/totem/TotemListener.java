/*
 * Reacts to players hitting withers and to wither deaths. A hit on a wither standing within one
 * block of the configured spot adds that damage to the player's total in TotemManager.degat. Every
 * player hit on any wither also schedules a hologram refresh for the current totem. When the
 * current totem wither dies, its drops and experience are cleared and TotemManager.endTotem takes
 * over to reward the top damager and restart the countdown.
 */
package fr.fenrador.totem;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wither;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;

public class TotemListener implements Listener {

	public TotemMain plugin;
	
	public TotemListener(TotemMain plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onBeatEntity(EntityDamageByEntityEvent e) {
		Entity entity = e.getEntity();
		Entity damager = e.getDamager();
		
		if (!(damager instanceof Player))
			return;
		if (!(entity instanceof Wither))
			return;
		
		Player player = (Player) damager;
		Wither wither = (Wither) entity;
		// The totem spot is rebuilt from the config on every hit, using the configured world name.
		Location loc = new Location(Bukkit.getWorld(plugin.getWorldFile()), plugin.getLocationFile().getX(), plugin.getLocationFile().getY(), plugin.getLocationFile().getZ());
		
    	// The worlds are compared first because Bukkit throws an exception for a distance between
    	// different worlds; the totem is recognised by its position, not by reference.
    	if(wither.getLocation().getWorld() == loc.getWorld() && wither.getLocation().distance(loc)<1) {
    		
    		double d = 0;
    		// Damage adds up per player name: hits of 5 and then 7 leave a total of 12.
    		if (TotemManager.degat.containsKey(player.getName())) {
    			d = TotemManager.degat.get(player.getName());
				TotemManager.degat.put(player.getName(),d+e.getDamage());
    		}else {
    			TotemManager.degat.put(player.getName(),e.getDamage());
    		}
    	}
    	// The refresh waits 10 ticks (half a second), so the health it reads already has the
    	// damage applied.
    	Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
			
			@Override
			public void run() {
				if (plugin.totem.getTotem() == null)
					return;
				if (!plugin.totem.getTotem().wither.isDead()) {
			    	// The health is rounded to a whole number, so 842.6 is shown as 843.
			    	plugin.totem.totemHolo.setCustomName("§6§lTotem - " + Math.round(plugin.totem.getTotem().wither.getHealth()) + " ❤");
				}else {
					plugin.totem.totemHolo.remove();
				}
			}
		}, 10L);
	}

	@EventHandler
	public void onEntityDeath(EntityDeathEvent e) {

		if (e.getEntityType() != EntityType.WITHER)
			return;
		
		// The check compares by reference against the wither held by the current TotemEntity, so
		// other withers leave their drops untouched.
		if (plugin.totem.getTotem() != null && e.getEntity() == plugin.totem.getTotem().wither) {
			e.setDroppedExp(0);
			e.getDrops().clear();
			plugin.totem.endTotem();
		}
	}
}
