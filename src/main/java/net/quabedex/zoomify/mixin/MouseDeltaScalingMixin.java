/*
 * Redirects the changeLookDirection call in updateMouse. While zoom is active and useDeltaScaling
 * is on, both mouse deltas are multiplied by ZoomState.getDeltaScale. In every other case the call
 * receives the deltas unchanged.
 */
package net.quabedex.zoomify.mixin;

import net.minecraft.class_310;
import net.minecraft.class_312;
import net.minecraft.class_746;
import net.quabedex.zoomify.ZoomifyClient;
import net.quabedex.zoomify.config.ZoomifyConfig;
import net.quabedex.zoomify.zoom.ZoomState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_312.class)
public abstract class MouseDeltaScalingMixin {
    @Shadow
    private class_310 field_1779;

    @Redirect(method = "updateMouse", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/network/ClientPlayerEntity;changeLookDirection(DD)V"))
    private void zoomify$scaleDelta(class_746 entity, double dx, double dy) {
        ZoomifyClient.ensureInitialized();
        ZoomState state = ZoomifyClient.getZoomState();
        ZoomifyConfig.ConfigData config = ZoomifyConfig.get();
        // Any failing condition falls through to the unscaled call, so the view still turns. The
        // conditions are: missing field_1779, field_1755 set, field_1729 null or its method_1613
        // false, no state, zoom inactive, canZoomNow false, or useDeltaScaling off.
        if (this.field_1779 == null || this.field_1779.field_1755 != null || this.field_1779.field_1729 == null || !this.field_1779.field_1729.method_1613()
            || state == null || !state.isZoomActive() || !state.canZoomNow(this.field_1779) || !config.useDeltaScaling) {
            entity.method_5872(dx, dy);
            return;
        }

        // Both axes share one factor: a scale of 0.25 turns deltas (8, -4) into (2, -1), keeping
        // the direction of motion.
        double scale = state.getDeltaScale();
        entity.method_5872(dx * scale, dy * scale);
    }
}
