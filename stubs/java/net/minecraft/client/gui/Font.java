package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's Font (Mojang names, with the SRG names of width and draw): 6 pixels per
 * character; records each text drawn as text@x,y.
 */
public class Font {
    public final List<String> drawn = new ArrayList<>();

    public int width(String text) {
        return text.length() * 6;
    }

    public int m_92895_(String text) {
        return width(text);
    }

    /** draw; returns the x after the text. */
    public int m_92883_(PoseStack poseStack, String text, float x, float y, int color) {
        drawn.add(text + "@" + Math.round(x) + "," + Math.round(y));
        return Math.round(x) + width(text);
    }
}
