package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;

/**
 * Stand-in for Minecraft's in-game HUD (Gui, Mojang names); the stand-in world has no HUD elements
 * of its own.
 */
public class Gui {
    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
    }
}
