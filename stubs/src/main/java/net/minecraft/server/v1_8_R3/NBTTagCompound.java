// Stand-in for the server's NBTTagCompound: named values of an entity's saved data.
package net.minecraft.server.v1_8_R3;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound {

	private final Map<String, Integer> values = new HashMap<>();

	public void setInt(String key, int value) {
		values.put(key, value);
	}

	public int getInt(String key) {
		return values.getOrDefault(key, 0);
	}
}
