/*
 * Draws a zoom label such as x4.0 near the bottom-right corner while the zoom is above 1.01. It
 * draws nothing when showHudIndicator is off, the state is null, or class_310.method_1551() or its
 * field_1772 is null.
 */
package net.quabedex.zoomify.client;

import java.util.Locale;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.quabedex.zoomify.config.ZoomifyConfig;
import net.quabedex.zoomify.zoom.ZoomState;

public final class ZoomHudRenderer {
    private static final int TEXT_COLOR = 0xFFFFFFFF;

    private ZoomHudRenderer() {
    }

    public static void render(class_332 drawContext, float tickDelta, ZoomState state) {
        var config = ZoomifyConfig.get();
        if (!config.showHudIndicator || state == null) {
            return;
        }

        double zoom = state.getZoom(tickDelta);
        // A zoom of exactly 1.01 or less draws nothing, so a factor that has barely left 1 shows
        // no label.
        if (zoom <= 1.01) {
            return;
        }

        class_310 client = class_310.method_1551();
        if (client == null || client.field_1772 == null) {
            return;
        }

        // Factors of 10 and above drop the decimal: 12.34 gives x12 and 3.14 gives x3.1. Locale.US
        // keeps a dot separator.
        String text = zoom >= 10.0
            ? String.format(Locale.US, "x%.0f", zoom)
            : String.format(Locale.US, "x%.1f", zoom);

        int width = client.method_22683().method_4486();
        int height = client.method_22683().method_4502();
        int textWidth = client.field_1772.method_1727(text);
        // The text is right-aligned with a 10-unit margin: a width of 400 and text 30 wide put x
        // at 360, and y sits 20 above the height value.
        int x = width - textWidth - 10;
        int y = height - 20;

        drawContext.method_25303(client.field_1772, text, x, y, TEXT_COLOR);
    }
}
