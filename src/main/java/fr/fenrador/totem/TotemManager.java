/*
 * Holds the state of one totem round: the current TotemEntity, the invisible armour stand whose
 * name shows its health, and a static map from player name to total damage that the listener
 * fills. spawnTotem creates the wither and the hologram and then announces the coordinates.
 * endTotem finds the top damager, broadcasts the death message, runs the reward command as
 * console, starts a new respawn countdown and empties the map.
 */
package fr.fenrador.totem;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class TotemManager  {

	public static HashMap<String, Double> degat;
	
	public TotemEntity totem = null;
	public ArmorStand totemHolo;
	public TotemMain plugin;
	
	public TotemManager(TotemMain plugin) {
		this.plugin=plugin;
		// The static map is replaced whenever a manager is built, which resets every stored damage
		// total.
		degat = new HashMap<>();
	}
	
	public void spawnTotem() {
		
		totem = new TotemEntity(plugin.getNameFile(),plugin.getLocationFile(), plugin.getPvFile());
		Location totemHoloLocation = totem.getLoc();
		// getLoc returns the stored Location itself, so raising Y by one also moves the totem's
		// own loc up a block.
		totemHoloLocation.setY(totemHoloLocation.getY()+1);
		totemHolo = (ArmorStand)Bukkit.getWorld(plugin.getWorldFile()).spawnEntity(totemHoloLocation, EntityType.ARMOR_STAND);
		totemHolo.setGravity(false);
		totemHolo.setVisible(false);
		totemHolo.setCustomNameVisible(true);
		// The health is cast to float, so the first label reads like "1000.0" rather than the
		// rounded form the listener writes later.
		totemHolo.setCustomName("§6§lTotem - " +(float) totem.wither.getHealth() + " ❤");
		totemHolo.setCustomNameVisible(true);
		
		annonceSpawn();
		
	}
	private void annonceSpawn() {
		String msg = plugin.getMessageAppa();
		// & is turned into §, Minecraft's colour-code prefix, before the placeholders are filled
		// in.
		if (msg.contains("&"))
			msg=msg.replace("&", "§");
		if (msg.contains("{X}"))
			msg = msg.replace("{X}", String.valueOf(plugin.getLocationFile().getBlockX()));
		if (msg.contains("{Y}"))
			msg = msg.replace("{Y}", String.valueOf(plugin.getLocationFile().getBlockY()));
		if (msg.contains("{Z}"))
			msg = msg.replace("{Z}", String.valueOf(plugin.getLocationFile().getBlockZ()));
			
		Bukkit.broadcastMessage(msg);
	}
	
	public Player getPlayerWithMostDamage() {
		String currMost = "";
		Iterator<String> ite = degat.keySet().iterator();

		// The loop keeps the name with the highest total, e.g. {A=30, B=50} gives B; because the
		// comparison is a strict <, a tie keeps whichever name the iteration reached first.
		while(ite.hasNext()) {
			String p = ite.next();
			double actDeg = degat.get(p);
			if(degat.containsKey(currMost)) {
				if(degat.get(currMost) < actDeg) currMost = p;
			}else {
				currMost = p;
			}
		}
		
		// Bukkit.getPlayer returns null for a player who is offline, and endTotem checks for that
		// case.
		return Bukkit.getPlayer(currMost);
	}
	
	public void endTotem() {
		// With no online top damager, both the announcement and the reward are skipped, but the
		// countdown still restarts.
		if (getPlayerWithMostDamage() != null) {
			annonceMort(getPlayerWithMostDamage());
			recompenseJoueur(getPlayerWithMostDamage());
		}
		new TotemTask(this.plugin).runTaskTimer(this.plugin, 0, 20*60);
		// The map is cleared only after the announcement, because pourcentage reads the totals
		// from it.
		degat.clear();
	}
	
	public void recompenseJoueur(Player player) {
		String cmd = this.plugin.getCommandeFile();
		if (cmd.contains("{player}"))
			cmd = cmd.replace("{player}", player.getName());
		// The command runs as the console, so the reward does not depend on the player's own
		// permissions.
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd);
	}
	
	public void annonceMort(Player player) {
		String msg = this.plugin.getMessageFile();
		if (msg.contains("&")) {
			msg=msg.replace("&", "§");
		}
		if (msg.contains("{player}")) {
			msg = msg.replace("{player}", player.getName());
		}
		if (msg.contains("{degat}")) {
			msg = msg.replace("{degat}", pourcentage(player));
		}
		if (msg.contains("{lastdegat}")) {
			msg = msg.replace("{lastdegat}", String.valueOf(this.totem.wither.getLastDamage()));
		}
		Bukkit.broadcastMessage(msg);
	}
	public String pourcentage(Player player) {
	    // Damage is capped at max health: 250 of 1000 gives "25 %", and 1200 gives "100 %".
	    double degat = TotemManager.degat.get(player.getName());
	    double pv = this.plugin.getPvFile();
	    if(degat > pv) degat = pv;
	    double resultat = degat / pv;
	    double resultatFinal = resultat * 100;
	    // The pattern "###.##" keeps at most two decimals, so 33.333 becomes "33.33".
	    DecimalFormat df = new DecimalFormat("###.##");
	    
	    return df.format(resultatFinal)+" %";
	}
	
	public TotemEntity getTotem() {
		return totem;
	}

}
