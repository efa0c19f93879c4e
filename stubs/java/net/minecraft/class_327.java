package net.minecraft;

/**
 * Stand-in for Minecraft's TextRenderer (intermediary class_327): 6 pixels per character.
 */
public class class_327 {
    /** getWidth */
    public int method_1727(String text) {
        return text.length() * 6;
    }
}
