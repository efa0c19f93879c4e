/*
 * Defines the client-side settings under a "general" section and builds them into a spec.
 * register() hands the spec to the mod loader, which loads its values from the client config file.
 * Zoomify reads these values each time it starts, ends or rescales a zoom.
 */
package net.quabedex.zoom.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public class ZoomifyConfig {

    private static final ForgeConfigSpec.Builder CLIENT_BUILDER = new ForgeConfigSpec.Builder();

    public static void register() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, CLIENT_SPEC);
    }

    // Client settings
    public static final ClientConfig CLIENT = new ClientConfig(CLIENT_BUILDER);
    /**
     * Must be declared after CLIENT, because build() can only capture the values that the
     * ClientConfig constructor has already defined.
     */
    public static final ForgeConfigSpec CLIENT_SPEC = CLIENT_BUILDER.build();

    public static class ClientConfig {
        public final ForgeConfigSpec.DoubleValue defaultZoomLevel;
        public final ForgeConfigSpec.DoubleValue minZoomLevel;
        public final ForgeConfigSpec.DoubleValue maxZoomLevel;
        public final ForgeConfigSpec.DoubleValue zoomTransitionSpeed;
        public final ForgeConfigSpec.BooleanValue smoothZoom;
        public final ForgeConfigSpec.BooleanValue debugLogging;

        public ClientConfig(ForgeConfigSpec.Builder builder) {
            builder.comment("Zoomify Client Configuration")
                    .push("general");

            // Accepted from 1.0 to 50.0; the default of 1.0 means pressing the key changes nothing
            // until the player scrolls.
            defaultZoomLevel = builder
                    .comment("Default zoom level when activating zoom")
                    .defineInRange("defaultZoomLevel", 1.0, 1.0, 50.0);

            minZoomLevel = builder
                    .comment("Minimum zoom level")
                    .defineInRange("minZoomLevel", 1.0, 1.0, 10.0);

            // Its lowest allowed value, 5.0, is above the highest allowed minimum, 10.0, only when
            // the minimum is set above 5, so clamping still has a valid range by default.
            maxZoomLevel = builder
                    .comment("Maximum zoom level")
                    .defineInRange("maxZoomLevel", 50.0, 5.0, 100.0);

            zoomTransitionSpeed = builder
                    .comment("Speed of zoom transition (higher = faster)")
                    .defineInRange("zoomTransitionSpeed", 0.2, 0.05, 1.0);

            smoothZoom = builder
                    .comment("Enable smooth zoom transition")
                    .define("smoothZoom", true);

            debugLogging = builder
                    .comment("Enable debug logging")
                    .define("debugLogging", false);

            // Closes the "general" section opened by push.
            builder.pop();
        }
    }
}
