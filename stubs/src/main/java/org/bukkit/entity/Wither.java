// Stand-in for Bukkit's Wither, with the health members of a living entity.
package org.bukkit.entity;

public interface Wither extends Entity {
	double getHealth();
	void setHealth(double health);
	void setMaxHealth(double health);
	double getLastDamage();
}
