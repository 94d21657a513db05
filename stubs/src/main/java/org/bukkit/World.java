// Stand-in for Bukkit's World: a named world that keeps the entities spawned in it, by number.
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class World {

	private final String name;
	public final Map<Integer, CraftEntity> entities = new LinkedHashMap<>();
	private int spawned;

	public World(String name) { this.name = name; }
	public String getName() { return name; }

	public Entity spawnEntity(Location loc, EntityType type) {
		CraftEntity entity = CraftEntity.create(type, loc.clone());
		entities.put(++spawned, entity);
		return entity;
	}
}
