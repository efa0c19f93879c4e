/*
 * Draws the current zoom factor, such as "3.1x" for 3.14 or "4x" for 4.0, in white near the
 * bottom-right of the HUD. It is only drawn while a zoom is active or the key is held, and the
 * factor differs from 1.0.
 */
package net.quabedex.zoom.client;

import java.text.DecimalFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.quabedex.zoom.Zoomify;

public final class ZoomHudLayer {
    private static final DecimalFormat ZOOM_FORMAT = new DecimalFormat("#.#");
    private static final int TEXT_COLOR = 0xFFFFFFFF;

    public static void render(GuiGraphics gfx, float partialTick) {
        Minecraft mc = Minecraft.getInstance();

        // Get zoom level from Zoomify singleton
        double zoomLevel = Zoomify.INSTANCE.getActualZoomLevel();

        // Only render when zooming or transitioning
        boolean shouldShow = (Zoomify.INSTANCE.isZooming() || Zoomify.INSTANCE.getZoomKey().isDown())
                && Math.abs(zoomLevel - 1.0) > 0.01;

        // The 0.01 margin hides the label at the very end of a zoom-out, when the factor is almost
        // back at 1.0.
        if (!shouldShow) return;

        // Format text
        String text = ZOOM_FORMAT.format(zoomLevel) + "x";

        // Position in bottom right corner
        int textWidth = mc.font.width(text);
        int screenWidth = mc.getWindow().getGuiScaledWidth();
        int screenHeight = mc.getWindow().getGuiScaledHeight();

        // Right-aligned 10 units from the edge: with a scaled width of 480 and text 12 wide, x is
        // 458.
        int x = screenWidth - textWidth - 10;
        int y = screenHeight - 20;

        // Draw text
        gfx.drawString(mc.font, text, x, y, TEXT_COLOR);
    }
}
