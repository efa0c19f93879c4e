package net.minecraftforge.fml.config;

/**
 * Stand-in for Forge's ModConfig.
 */
public final class ModConfig {
    private ModConfig() {
    }

    /** A client config lives in config/<modid>-client.toml. */
    public enum Type {
        CLIENT
    }
}
