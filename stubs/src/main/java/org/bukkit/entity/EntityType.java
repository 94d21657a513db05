// Stand-in for Bukkit's EntityType: the kinds of entity that the plug-in and the console spawn.
package org.bukkit.entity;

public enum EntityType {
	WITHER, ARMOR_STAND, PLAYER
}
