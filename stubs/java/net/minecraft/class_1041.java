package net.minecraft;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Minecraft's Window (intermediary class_1041): 854x480 pixels at GUI scale 2, and
 * the keys held down in it.
 */
public final class class_1041 {
    private static long lastHandle;

    private final long handle = ++lastHandle;
    private final int framebufferWidth = 854;
    private final int framebufferHeight = 480;
    private final int scaleFactor = 2;
    private final Set<Integer> keysDown = new HashSet<>();

    public long method_4490() {
        return handle;
    }

    public int method_4486() {
        return framebufferWidth / scaleFactor;
    }

    public int method_4502() {
        return framebufferHeight / scaleFactor;
    }

    void setKey(int code, boolean down) {
        if (down) {
            keysDown.add(code);
        } else {
            keysDown.remove(code);
        }
    }

    boolean isKeyDown(int code) {
        return keysDown.contains(code);
    }
}
