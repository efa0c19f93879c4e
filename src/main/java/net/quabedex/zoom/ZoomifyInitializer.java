package net.quabedex.zoom;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.quabedex.zoom.config.ZoomifyConfig;

/**
 * The class is both the mod entry and a client-only subscriber on the mod event bus.
 */
@Mod(Zoomify.MODID)
@Mod.EventBusSubscriber(modid = Zoomify.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ZoomifyInitializer {
    private static boolean initialized;

    public ZoomifyInitializer() {
        // Client configs load after the mods are built and before client setup, where
        // initialize() reads defaultZoomLevel.
        ZoomifyConfig.register();
    }

    @SubscribeEvent
    public static void onClientSetup(final FMLClientSetupEvent event) {
        // This fails loudly rather than initializing a second time.
        if (initialized) {
            throw new RuntimeException("ZoomifyInitializer.onClientSetup() ran twice!");
        }

        Zoomify.INSTANCE.initialize();

        initialized = true;
    }

    @SubscribeEvent
    public static void registerBindings(RegisterKeyMappingsEvent event) {
        // This registers the same lazily built instance that Zoomify polls, so rebinding takes
        // effect.
        event.register(Zoomify.INSTANCE.getZoomKey());
    }
}
