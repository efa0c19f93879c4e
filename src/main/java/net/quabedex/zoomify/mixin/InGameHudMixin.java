/*
 * Appends the zoom HUD to the end of class_329's render, handing ZoomHudRenderer that call's draw
 * context and tick delta together with ZoomifyClient's zoom state.
 */
package net.quabedex.zoomify.mixin;

import net.minecraft.class_329;
import net.minecraft.class_332;
import net.quabedex.zoomify.ZoomifyClient;
import net.quabedex.zoomify.client.ZoomHudRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public class InGameHudMixin {
    /**
     * At TAIL the zoom label is drawn over the rest of the HUD.
     */
    @Inject(method = "render(Lnet/minecraft/client/gui/DrawContext;F)V", at = @At("TAIL"))
    private void zoomify$renderZoomHud(class_332 drawContext, float tickDelta, CallbackInfo ci) {
        // The state comes from the same accessor that MinecraftClientMixin advances each tick.
        ZoomHudRenderer.render(drawContext, tickDelta, ZoomifyClient.getZoomState());
    }
}
