/*
 * Hooks the head of the client's tick to set up ZoomifyClient and advance its zoom state once per
 * tick, before the client's own tick work.
 */
package net.quabedex.zoomify.mixin;

import net.minecraft.class_310;
import net.quabedex.zoomify.ZoomifyClient;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public class MinecraftClientMixin {
    /**
     * Advances the zoom once per client tick.
     */
    @Inject(method = "tick()V", at = @At("HEAD"))
    private void zoomify$tickZoom(CallbackInfo ci) {
        ZoomifyClient.ensureInitialized();
        // The cast through Object is the usual mixin way to reach the target instance.
        ZoomifyClient.getZoomState().tick((class_310) (Object) this);
    }
}
