/*
 * Hooks the vanilla HUD render so the zoom label is drawn on every HUD frame.
 */
package net.quabedex.zoom.mixin;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.quabedex.zoom.client.ZoomHudLayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Gui.class)
public class GuiHudMixin {
    /**
     * Injecting at TAIL draws the label after the vanilla HUD, so it appears on top; a partial
     * tick of 0 is passed.
     */
    @Inject(method = "render", at = @At("TAIL"), remap = false)
    private void zoomify$renderZoomHud(GuiGraphics gfx, DeltaTracker deltaTracker, CallbackInfo ci) {
        ZoomHudLayer.render(gfx, 0f);
    }
}
