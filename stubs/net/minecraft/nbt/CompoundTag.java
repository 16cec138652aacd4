// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.HashMap;

public class CompoundTag extends HashMap<String, Object> {
    public boolean contains(String key) { return containsKey(key); }
    public void putInt(String key, int value) { put(key, value); }
    /**
     * A value of another type throws here; Minecraft's getInt returns 0.
     */
    public int getInt(String key) { return (int) getOrDefault(key, 0); }
    public void putBoolean(String key, boolean value) { put(key, value); }
    public boolean getBoolean(String key) { return (boolean) getOrDefault(key, false); }
    public void putString(String key, String value) { put(key, value); }
    public String getString(String key) { return (String) getOrDefault(key, ""); }
}
