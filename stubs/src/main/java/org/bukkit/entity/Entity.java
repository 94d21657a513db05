// Stand-in for Bukkit's Entity.
package org.bukkit.entity;

import org.bukkit.Location;

/**
 * Declares only a few of Bukkit's Entity methods.
 */
public interface Entity {
	EntityType getType();
	Location getLocation();
	void remove();
	boolean isDead();
	void setCustomName(String name);
	void setCustomNameVisible(boolean visible);
}
