package net.minecraft.util;

/**
 * Stand-in for Minecraft's Mth (Mojang names, with the SRG name of clamp).
 */
public final class Mth {
    private Mth() {
    }

    public static double clamp(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static double m_14008_(double value, double min, double max) {
        return clamp(value, min, max);
    }
}
