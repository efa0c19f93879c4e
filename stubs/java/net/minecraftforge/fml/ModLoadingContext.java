package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

/**
 * Stand-in for Forge's ModLoadingContext: the mod being loaded and where its configs live.
 */
public final class ModLoadingContext {
    private static ModLoadingContext current;

    private final String modId;
    private final Path configDir;
    private final Map<Path, ForgeConfigSpec> configs = new LinkedHashMap<>();

    ModLoadingContext(String modId, Path configDir) {
        this.modId = modId;
        this.configDir = configDir;
        current = this;
    }

    public static ModLoadingContext get() {
        return current;
    }

    /** Tracks config/<modid>-<type>.toml; the loader loads it once the mods are built. */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.put(configDir.resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"), spec);
    }

    /** Loads each tracked config, writing it with the defaults when it is missing. */
    void loadConfigs() {
        configs.forEach((file, spec) -> spec.load(file));
    }
}
