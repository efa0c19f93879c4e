package com.mojang.blaze3d.platform;

/**
 * Stand-in for Minecraft's Window (Mojang names): 854x480 pixels at GUI scale 2.
 */
public final class Window {
    private final int width = 854;
    private final int height = 480;
    private final int guiScale = 2;

    public int getGuiScaledWidth() {
        return width / guiScale;
    }

    public int getGuiScaledHeight() {
        return height / guiScale;
    }
}
