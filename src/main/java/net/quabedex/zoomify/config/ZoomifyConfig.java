/*
 * Keeps one cached ConfigData read with Gson from zoomify.json in the Fabric config directory. get
 * loads on first use. load reads the file, uses defaults on read or syntax errors or a null
 * result, and writes a default file when none exists. It then resets out-of-range values through
 * applyDefaults. save writes the cached data back pretty-printed, creating the directory first.
 */
package net.quabedex.zoomify.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.quabedex.zoomify.ZoomifyClient;

public final class ZoomifyConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("zoomify.json");

    /**
     * Null until load or save runs, and replaced by every load call.
     */
    private static ConfigData cached;

    private ZoomifyConfig() {
    }

    public static ConfigData get() {
        if (cached == null) {
            load();
        }
        return cached;
    }

    public static void load() {
        if (Files.exists(CONFIG_PATH)) {
            try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
                // Gson yields null for an empty file, which the null check below handles. Fields
                // absent from the JSON keep their initializer values.
                cached = GSON.fromJson(reader, ConfigData.class);
            } catch (IOException | JsonSyntaxException e) {
                ZoomifyClient.LOGGER.warn("Failed to read zoomify config, using defaults", e);
                cached = new ConfigData();
            }
        } else {
            cached = new ConfigData();
            // Writes the defaults so a file exists for editing; a failed write is only logged and
            // the in-memory defaults are still used.
            save();
        }
        if (cached == null) {
            cached = new ConfigData();
        }
        // Runs on every path, so a file value such as cinematicStrength 1.5 is reset before any
        // caller sees it.
        cached.applyDefaults();
    }

    public static void save() {
        if (cached == null) {
            cached = new ConfigData();
        }
        try {
            // Creates the config directory if absent, so the writer can open the file on a first
            // run.
            Files.createDirectories(CONFIG_PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(cached, writer);
            }
        } catch (IOException e) {
            ZoomifyClient.LOGGER.warn("Failed to save zoomify config", e);
        }
    }

    public static final class ConfigData {
        public double baseZoomMultiplier = 4.0;
        public double zoomIncrement = 0.1;
        public boolean showHudIndicator = true;
        public boolean disableHotbarScroll = true;
        public boolean smoothZoom = true;
        public boolean reduceSensitivity = true;
        public double mouseSensitivityFactor = 1.0;
        public double slowdownAtBase = 0.85;
        public double slowdownPower = 0.75;
        public double slowdownMin = 0.08;
        public boolean useDeltaScaling = true;
        public boolean debugLogging = false;
        public boolean cinematicSmoothing = true;
        public double cinematicStrength = 0.7;
        public double cinematicMinZoom = 2.5;
        public boolean cinematicCamera = true;
        public boolean cinematicOnlyDuringZoom = true;
        public double cinematicEnableProgress = 0.6;

        /**
         * Replaces out-of-range values with fixed ones rather than clamping them, and only for the
         * six fields checked here. baseZoomMultiplier, zoomIncrement, mouseSensitivityFactor and
         * the booleans pass through unchecked.
         */
        void applyDefaults() {
            // Accepts (0, 1]: both 0 and 1.2 become 0.9.
            if (cinematicStrength <= 0.0 || cinematicStrength > 1.0) {
                cinematicStrength = 0.9;
            }
            if (cinematicMinZoom < 1.0) {
                cinematicMinZoom = 2.5;
            }
            if (cinematicEnableProgress < 0.0 || cinematicEnableProgress > 1.0) {
                cinematicEnableProgress = 0.6;
            }
            if (slowdownAtBase <= 0.0 || slowdownAtBase > 1.0) {
                slowdownAtBase = 0.85;
            }
            // Accepts [0, 3]: 0 is kept, while 3.5 becomes 0.75.
            if (slowdownPower < 0.0 || slowdownPower > 3.0) {
                slowdownPower = 0.75;
            }
            if (slowdownMin <= 0.0 || slowdownMin > 1.0) {
                slowdownMin = 0.08;
            }
        }
    }
}
