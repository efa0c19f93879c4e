package net.minecraft;

/**
 * Stand-in for Minecraft's Camera (intermediary class_4184).
 */
public class class_4184 {
}
