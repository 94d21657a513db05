/*
 * Spawns a wither at a given location and holds it together with its name, spawn location and
 * health, so that the manager and listener can treat that wither as the totem boss and read it
 * through the getters.
 */
package fr.fenrador.totem;

import net.minecraft.server.v1_8_R3.Entity;
import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Wither;

public class TotemEntity {
	
	public String name;
	public Location loc;
	public Wither wither;
	public Double vie;
	
	public TotemEntity(String name, Location loc, Double vie ) {
		
		this.name = name;
		this.loc = loc;
		// The world is looked up again by the name of the location's world, and the spawned entity
		// is cast straight to Wither.
		this.wither = (Wither)Bukkit.getWorld(loc.getWorld().getName()).spawnEntity(loc, EntityType.WITHER);
		this.vie = vie;
		// Max health is set before current health because Bukkit rejects a health value above the
		// current maximum; for example, 1000 would fail against a default wither maximum of 300.
		wither.setMaxHealth(vie);
		wither.setHealth(vie);
		wither.setCustomNameVisible(false);
		
		// Disable the wither's AI through its NBT data
		Entity nmsEntity = ((CraftEntity) wither).getHandle();
		NBTTagCompound tag = nmsEntity.getNBTTag();
		// The tag can be null, so a fresh compound is used before the NoAI flag is written into
		// it.
		if (tag == null)
		{
		    tag = new NBTTagCompound();
		}
		nmsEntity.c(tag);
		tag.setInt("NoAI", 1);
		nmsEntity.f(tag);
		
	}
	
	public Location getLoc() {
		return this.loc;
	}
	
	public String getName() {
		return this.name;
	}
	
	public Double getVie() {
		return this.vie;
	}
	
	public Wither getWither() {
		return wither;
	}
}
