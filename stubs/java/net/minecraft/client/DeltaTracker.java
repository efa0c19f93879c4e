package net.minecraft.client;

/**
 * Stand-in for Minecraft's DeltaTracker (Mojang names).
 */
public class DeltaTracker {
}
