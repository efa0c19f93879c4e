package net.fabricmc.loader.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;

/**
 * Stand-in for Fabric Loader: reads the mod's fabric.mod.json, names its mixin configs and starts
 * its client entrypoints. The stand-in launch creates one for each game.
 */
public final class FabricLoader {
    private static FabricLoader instance;

    private final Path gameDir;
    private final JsonObject mod;

    public FabricLoader(Path gameDir) throws Exception {
        this.gameDir = gameDir;
        try (Reader reader = new InputStreamReader(FabricLoader.class.getClassLoader().getResourceAsStream("fabric.mod.json"))) {
            this.mod = JsonParser.parseReader(reader).getAsJsonObject();
        }
        instance = this;
    }

    public static FabricLoader getInstance() {
        return instance;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    public List<String> mixins() {
        List<String> configs = new ArrayList<>();
        mod.getAsJsonArray("mixins").forEach(config -> configs.add(config.getAsString()));
        return configs;
    }

    /** Creates each `client` entrypoint in the game's class loader and calls onInitializeClient. */
    public void initializeClients(ClassLoader game) throws Exception {
        for (var entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            Class<?> type = Class.forName(entrypoint.getAsString(), true, game);
            ((ClientModInitializer) type.getConstructor().newInstance()).onInitializeClient();
        }
    }
}
