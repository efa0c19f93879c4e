package net.minecraft;

/**
 * Stand-in for Minecraft's InGameHud (intermediary class_329); the stand-in world has no HUD
 * elements of its own.
 */
public class class_329 {
    /** render */
    public void method_1753(class_332 context, float tickDelta) {
    }
}
