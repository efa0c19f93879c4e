package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

/**
 * Stand-in for Minecraft's KeyMapping (Mojang names, with the SRG name of isDown): a named key
 * option, the key bound to it and whether that key is down.
 */
public class KeyMapping {
    final String name;
    int key;
    boolean isDown;

    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.name = name;
        this.key = key;
    }

    public boolean isDown() {
        return isDown;
    }

    public boolean m_90857_() {
        return isDown();
    }
}
