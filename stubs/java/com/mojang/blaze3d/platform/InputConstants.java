package com.mojang.blaze3d.platform;

/**
 * Stand-in for Minecraft's InputConstants (Mojang names).
 */
public final class InputConstants {
    private InputConstants() {
    }

    /** Stand-in for InputConstants.Type. */
    public enum Type {
        KEYSYM
    }
}
