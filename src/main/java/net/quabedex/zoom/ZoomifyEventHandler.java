/*
 * Forwards three client-side Forge events to the one Zoomify.INSTANCE. Each client tick advances
 * the zoom, each FOV computation is replaced by the zoomed value, and each wheel scroll goes to
 * the zoom's scroll handler.
 */
package net.quabedex.zoom;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * A client-only subscriber on the Forge event bus that drives the zoom from the game's events.
 */
@Mod.EventBusSubscriber(modid = Zoomify.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ZoomifyEventHandler {
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        Zoomify.INSTANCE.updateZoom();
    }

    @SubscribeEvent
    public static void onComputeFov(ViewportEvent.ComputeFov event) {
        // The event's partial tick is a double but the zoom takes a float, so it is narrowed here.
        event.setFOV(Zoomify.INSTANCE.changeFovBasedOnZoom(event.getFOV(), (float) event.getPartialTick()));
    }

    @SubscribeEvent
    public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
        Zoomify.INSTANCE.onMouseScroll(event.getScrollDelta());
    }
}
