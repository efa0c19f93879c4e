/*
 * At the head of onMouseScroll, while zoom is active, passes the vertical scroll amount to
 * ZoomState.onMouseScroll. If disableHotbarScroll is on, it also cancels the rest of the original
 * handler.
 */
package net.quabedex.zoomify.mixin;

import net.minecraft.class_310;
import net.minecraft.class_312;
import net.quabedex.zoomify.ZoomifyClient;
import net.quabedex.zoomify.config.ZoomifyConfig;
import net.quabedex.zoomify.zoom.ZoomState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public class MouseMixin {
    @Inject(method = "onMouseScroll(JDD)V", at = @At("HEAD"), cancellable = true)
    private void zoomify$onMouseScroll(long window, double horizontal, double vertical, CallbackInfo ci) {
        ZoomifyClient.ensureInitialized();
        ZoomState state = ZoomifyClient.getZoomState();
        if (state == null) {
            return;
        }

        class_310 client = class_310.method_1551();
        // A null class_310.method_1551() skips these checks and scrolling still reaches the zoom.
        // Otherwise, field_1755 set, field_1729 null or method_1613 false leave the scroll to the
        // game.
        if (client != null && (client.field_1755 != null || client.field_1729 == null || !client.field_1729.method_1613())) {
            return;
        }

        if (state.isZoomActive()) {
            // Horizontal scroll is not forwarded; only the vertical amount changes the zoom.
            state.onMouseScroll(vertical);
            if (ZoomifyConfig.get().disableHotbarScroll) {
                ci.cancel();
            }
        }
    }
}
