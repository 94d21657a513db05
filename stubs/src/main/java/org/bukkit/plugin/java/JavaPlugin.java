// Stand-in for Bukkit's JavaPlugin: a plug-in's main class, created through its plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;
import java.util.logging.Logger;

import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

	private File dataFolder;

	public static JavaPlugin load(ClassLoader loader, File pluginsFolder) throws Exception {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).newInstance();
		plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
		return plugin;
	}

	/**
	 * Plain logger; Bukkit's PluginLogger also prefixes each record with the plugin name.
	 */
	public Logger getLogger() {
		return Logger.getLogger(dataFolder.getName());
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public void onEnable() {}

	public void onDisable() {}
}
