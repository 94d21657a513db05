// Stand-in for the server's internal entity: c writes its data into a tag, f reads it back.
package net.minecraft.server.v1_8_R3;

public class Entity {

	public boolean noAI;

	public NBTTagCompound getNBTTag() {
		return null;
	}

	public void c(NBTTagCompound tag) {
		tag.setInt("NoAI", noAI ? 1 : 0);
	}

	public void f(NBTTagCompound tag) {
		noAI = tag.getInt("NoAI") != 0;
	}
}
