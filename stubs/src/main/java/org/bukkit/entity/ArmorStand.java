// Stand-in for Bukkit's ArmorStand.
package org.bukkit.entity;

public interface ArmorStand extends Entity {
	void setGravity(boolean gravity);
	void setVisible(boolean visible);
}
