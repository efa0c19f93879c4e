package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

/**
 * Stand-in for Forge's ModLoadingContext: the mod being loaded and where its configs live.
 */
public final class ModLoadingContext {
    private static ModLoadingContext current;

    private final String modId;
    private final Path configDir;

    ModLoadingContext(String modId, Path configDir) {
        this.modId = modId;
        this.configDir = configDir;
        current = this;
    }

    public static ModLoadingContext get() {
        return current;
    }

    /** Loads config/<modid>-<type>.toml at once, writing it with the defaults when it is missing. */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        spec.load(configDir.resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"));
    }
}
