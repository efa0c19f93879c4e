package net.minecraft;

/**
 * Stand-in for Minecraft's Screen (intermediary class_437), such as the inventory.
 */
public class class_437 {
}
