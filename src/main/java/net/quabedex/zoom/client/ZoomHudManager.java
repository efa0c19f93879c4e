/*
 * Registers one ZoomHudOverlay with Forge under the id "zoom_level", placed above all other GUI
 * overlays, when the registration event fires on the mod event bus.
 */
package net.quabedex.zoom.client;

import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.quabedex.zoom.Zoomify;

/**
 * Registers HUD elements for Zoomify.
 */
@Mod.EventBusSubscriber(modid = Zoomify.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ZoomHudManager {

    @SubscribeEvent
    public static void registerOverlays(RegisterGuiOverlaysEvent event) {
        event.registerAboveAll("zoom_level", new ZoomHudOverlay());
    }
}
