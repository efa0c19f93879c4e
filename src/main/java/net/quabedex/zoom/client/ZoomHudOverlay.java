package net.quabedex.zoom.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.text.DecimalFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.quabedex.zoom.Zoomify;
import net.quabedex.zoom.util.ObfuscationHelper;

/**
 * Renders the zoom level overlay on screen.
 */
public class ZoomHudOverlay implements IGuiOverlay {
    private static final DecimalFormat ZOOM_FORMAT = new DecimalFormat("#.#");
    private static final int TEXT_COLOR = 0xFFFFFFFF; // Simple white text with full alpha
    
    @Override
    public void render(ForgeGui gui, PoseStack poseStack, float partialTick, int screenWidth, int screenHeight) {
        Minecraft minecraft = Minecraft.m_91087_();
        Font font = minecraft.f_91062_;
        
        double zoomLevel = Zoomify.INSTANCE.getActualZoomLevel();
        
        // Only render when actually zooming
        if (!ObfuscationHelper.isKeyDown(Zoomify.INSTANCE.getZoomKey()) && !Zoomify.INSTANCE.isZooming()) {
            return;
        }
        
        // Don't show when zoom is essentially 1.0
        if (Math.abs(zoomLevel - 1.0) <= 0.01) {
            return;
        }
        
        // At most one decimal, trailing zero dropped: 4.0 gives "4x", 2.5 gives "2.5x".
        String zoomText = ZOOM_FORMAT.format(zoomLevel) + "x";
        int textWidth = font.m_92895_(zoomText);
        
        // Position in bottom right with some padding
        int x = screenWidth - textWidth - 10;
        // The text's right edge sits 10 pixels from the screen edge; its top sits 20 pixels above
        // the bottom.
        int y = screenHeight - 20;
        
        // Draw the text
        font.m_92883_(poseStack, zoomText, x, y, TEXT_COLOR);
    }
}
