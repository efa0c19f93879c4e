/*
 * Divides the field of view returned by getFov by the current zoom factor. This happens only when
 * zoom is active, the factor is above 1, and class_310.method_1551().field_1755 is null; otherwise
 * the original value stands. For example, a base of 70 at zoom 4 returns 17.5.
 */
package net.quabedex.zoomify.mixin;

import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_757;
import net.quabedex.zoomify.ZoomifyClient;
import net.quabedex.zoomify.zoom.ZoomState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_757.class)
public class GameRendererMixin {
    @Inject(method = "getFov(Lnet/minecraft/client/render/Camera;FZ)D", at = @At("RETURN"), cancellable = true)
    private void zoomify$modifyFov(class_4184 camera, float tickDelta, boolean changingFov, CallbackInfoReturnable<Double> cir) {
        // Creates the state on demand, so the hook works whether or not onInitializeClient has
        // already run.
        ZoomifyClient.ensureInitialized();
        ZoomState state = ZoomifyClient.getZoomState();
        if (state == null) {
            return;
        }

        class_310 client = class_310.method_1551();
        if (client != null && client.field_1755 != null) {
            return;
        }

        double zoom = state.getZoom(tickDelta);
        if (!state.isZoomActive() || zoom <= 1.0) {
            return;
        }

        // Reads the value getFov computed, since the hook runs at RETURN.
        double baseFov = cir.getReturnValueD();
        cir.setReturnValue(baseFov / zoom);
    }
}
