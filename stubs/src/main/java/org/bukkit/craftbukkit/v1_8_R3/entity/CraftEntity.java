// Stand-in for CraftBukkit's CraftEntity: an entity and the state that the plug-in sets.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wither;

import net.minecraft.server.v1_8_R3.Entity;

public class CraftEntity implements org.bukkit.entity.Entity {

	private final Entity handle = new Entity();
	private final EntityType type;
	private final Location loc;
	private double health, maxHealth, lastDamage;
	public boolean dead;
	private boolean visible = true;
	private String customName;

	CraftEntity(EntityType type, Location loc, double maxHealth) {
		this.type = type;
		this.loc = loc;
		this.health = this.maxHealth = maxHealth;
	}

	public static CraftEntity create(EntityType type, Location loc) {
		return type == EntityType.WITHER ? new CraftWither(loc) : new CraftArmorStand(loc);
	}

	public Entity getHandle() { return handle; }
	public EntityType getType() { return type; }
	public Location getLocation() { return loc.clone(); }
	public boolean isDead() { return dead; }
	public void setCustomName(String name) { customName = name; }
	/**
	 * Empty body; Bukkit shows or hides the name tag.
	 */
	public void setCustomNameVisible(boolean visible) {}
	public double getHealth() { return health; }
	/**
	 * Health above the new maximum is not lowered, unlike Bukkit, which clamps it.
	 */
	public void setMaxHealth(double health) { maxHealth = health; }
	public double getLastDamage() { return lastDamage; }
	/**
	 * Empty body; Bukkit turns the entity's gravity off or on.
	 */
	public void setGravity(boolean gravity) {}
	public void setVisible(boolean visible) { this.visible = visible; }

	/**
	 * Only the upper bound is checked; Bukkit also rejects negative health.
	 */
	public void setHealth(double health) {
		if (health > maxHealth)
			throw new IllegalArgumentException("health above max");
		this.health = health;
	}

	public void damage(double amount) {
		lastDamage = amount;
		health = Math.max(0, health - amount);
	}

	public void remove() {
		dead = true;
		loc.getWorld().entities.values().remove(this);
	}

	@Override
	public String toString() {
		return type + " at " + loc.getBlockX() + " " + loc.getBlockY() + " " + loc.getBlockZ() + ", health " + health + "/" + maxHealth
				+ ", name " + customName + (visible ? "" : ", invisible") + ", AI " + (handle.noAI ? "off" : "on") + (dead ? ", dead" : "");
	}

	static class CraftWither extends CraftEntity implements Wither {
		CraftWither(Location loc) { super(EntityType.WITHER, loc, 300); }
	}

	static class CraftArmorStand extends CraftEntity implements ArmorStand {
		CraftArmorStand(Location loc) { super(EntityType.ARMOR_STAND, loc, 20); }
	}

	public static class CraftPlayer extends CraftEntity implements Player {
		private final String name;

		public CraftPlayer(String name, Location loc) {
			super(EntityType.PLAYER, loc, 20);
			this.name = name;
		}

		public String getName() { return name; }
	}
}
