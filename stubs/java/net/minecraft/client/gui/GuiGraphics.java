package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

/**
 * Stand-in for Minecraft's GuiGraphics (Mojang names).
 */
public class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    public int drawString(Font font, String text, int x, int y, int color) {
        // Ignores color, unlike Minecraft, which draws it.
        return font.m_92883_(pose, text, x, y, color);
    }
}
