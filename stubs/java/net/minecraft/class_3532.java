/*
 * Clamp and linear interpolation helpers.
 */
package net.minecraft;

/**
 * Stand-in for Minecraft's MathHelper (intermediary class_3532).
 */
public final class class_3532 {
    private class_3532() {
    }

    /** clamp */
    public static double method_15350(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    /** lerp */
    public static double method_16436(double delta, double start, double end) {
        return start + delta * (end - start);
    }
}
