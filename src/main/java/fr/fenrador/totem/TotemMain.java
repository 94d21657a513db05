/*
 * Plugin entry point. On enable, it loads or creates config.yml, builds the TotemManager, starts
 * the first respawn countdown and registers the listener. On disable, it removes any live totem
 * wither along with its hologram. The loaded configuration sits in a static field, and each getter
 * reads its key from it on every call.
 */
package fr.fenrador.totem;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class TotemMain extends JavaPlugin implements Listener {

	public static TotemMain main;
	private static FileConfiguration config;
	public TotemManager totem;
	public TotemTask task;
	
	@Override
	public void onDisable() {

		getLogger().info("[Totem] is disabled");
		
		// Entities are removed only when a totem is active; otherwise no hologram exists to
		// remove.
		if (totem.getTotem()!= null ) {
			
			totem.getTotem().wither.remove();
			totem.totem = null;
			totem.totemHolo.remove();
		}
		
	}

	@Override
	public void onEnable() {

		// setup must run before TotemTask is built, because that constructor reads the respawn
		// time and the broadcast message from the config.
		setup();
		main = this;
		
		totem = new TotemManager(this);
		
		// The period of 20*60 ticks is one minute, so each run of the task counts down one minute
		// of TempsRespawn.
		new TotemTask(this).runTaskTimer(this, 0, 20*60);
		// 20 = 1 sec
		
		Bukkit.getPluginManager().registerEvents(new TotemListener(this), this);
		
		getLogger().info("[Totem] is enabled");
	}
	
	public void setup() {
		
		File file = new File(this.getDataFolder()+File.separator+"config.yml");
		FileConfiguration conf;
		// Defaults are written only when the file is missing, so an existing config.yml is never
		// overwritten.
		if(!file.exists()){
		    try {
		        file.createNewFile();
		    } catch (IOException e) {}
		    // Loading the freshly created empty file gives an empty configuration that the
		    // defaults below fill in.
		    conf = YamlConfiguration.loadConfiguration(file);
		    
		    conf.set("Commande", "give {player} stone");
		    conf.set("Message", "&2[Totem] Le totem vient d'\ufffdtre tuer par {player} qui \ufffd mis {degat} au wither! Il remporte une stone");
		    conf.set("World", "world");
		    conf.set("Coordonnee.X", 182);
		    conf.set("Coordonnee.Y", 64);
		    conf.set("Coordonnee.Z", -176);
		    conf.set("Nom", "totem");
		    conf.set("PointVie", 1000);
		    conf.set("TempsRespawn", 60); // en mins
		    conf.set("BroadcastMessage", "&2Respawn du Totem dans {minute} minutes");
		    conf.set("MessageApparution", "&2Apparution du totem en {X} {Y} {Z}");
		    
		    
		    try {
		        conf.save(file);
		    } catch (IOException e) {}
		}
		
		// The file is read from disk in both cases, so the in-memory values always match what is
		// saved.
		conf = YamlConfiguration.loadConfiguration(file);
		TotemMain.config = conf;
	}
	
	public Location getLocationFile() {
		// The coordinates are read as ints, so the totem stands on a block corner; the world is
		// looked up by name.
		return new Location(Bukkit.getWorld(config.getString("World")), config.getInt("Coordonnee.X"), config.getInt("Coordonnee.Y"), config.getInt("Coordonnee.Z"));
	}
	
	public String getMessageFile() {
		return config.getString("Message");
	}
	
	public Double getPvFile() {
		// PointVie is read as a double, both for the wither's health and as the base for the
		// damage percentage.
		return config.getDouble("PointVie");
	}
	
	public int getRespawnTimeFile() {
		return config.getInt("TempsRespawn");
	}
	
	public String getNameFile() {
		return config.getString("Nom");
	}
	
	public String getBroadcastMessageFile() {
		return config.getString("BroadcastMessage");
	}
	
	public String getWorldFile() {
		return config.getString("World");
	}
	
	public String getCommandeFile() {
		return config.getString("Commande");
	}
	
	public String getMessageAppa() {
		return config.getString("MessageApparution");
	}
}
