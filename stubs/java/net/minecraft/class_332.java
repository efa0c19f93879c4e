package net.minecraft;

import java.util.List;

/**
 * Stand-in for Minecraft's DrawContext (intermediary class_332): records each text drawn as
 * text@x,y.
 */
public class class_332 {
    private final List<String> draws;

    public class_332(List<String> draws) {
        this.draws = draws;
    }

    /** drawTextWithShadow; returns the x after the text. */
    public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        draws.add(text + "@" + x + "," + y);
        return x + textRenderer.method_1727(text);
    }
}
