// Stand-in for Bukkit's EntityDeathEvent: what a dying entity leaves, as the listeners set it.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class EntityDeathEvent {

	private final Entity entity;
	private final List<String> drops;
	private int exp;

	public EntityDeathEvent(Entity entity, List<String> drops, int exp) {
		this.entity = entity;
		this.drops = drops;
		this.exp = exp;
	}

	public Entity getEntity() { return entity; }
	public EntityType getEntityType() { return entity.getType(); }
	public List<String> getDrops() { return drops; }
	public int getDroppedExp() { return exp; }
	public void setDroppedExp(int exp) { this.exp = exp; }
}
