package net.minecraft.client;

/**
 * Stand-in for Minecraft's Options (Mojang names, with the SRG name of sensitivity): FOV 70, mouse
 * sensitivity 0.5, smooth camera off, and the key mappings registered with the game.
 */
public class Options {
    public KeyMapping[] keyMappings = {};
    public boolean smoothCamera;
    final double fov = 70.0;
    private final OptionInstance<Double> sensitivity = new OptionInstance<>(0.5);

    public OptionInstance<Double> sensitivity() {
        return sensitivity;
    }

    public OptionInstance<Double> m_231964_() {
        return sensitivity();
    }
}
