/*
 * Drives a hold-to-zoom camera magnification from a key binding and mouse scroll. tick runs once
 * per client tick: it sets targetZoom from the key state, eases currentZoom toward it, then
 * adjusts mouse sensitivity and the built-in smooth camera. Both adjustments save the player's own
 * setting on first use and put it back when zoom ends, through finishZoom or the restore branches.
 * onMouseScroll only moves targetZoom. getZoom gives a per-frame value between ticks, and
 * getDeltaScale exposes any extra cursor scaling the sensitivity slider could not supply.
 */
package net.quabedex.zoomify.zoom;

import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3675;
import net.minecraft.class_7172;
import net.quabedex.zoomify.ZoomifyClient;
import net.quabedex.zoomify.config.ZoomifyConfig;
import net.quabedex.zoomify.mixin.KeyBindingAccessor;

public final class ZoomState {

    private static final double MIN_ZOOM = 1.0;
    private static final double MAX_ZOOM = 50.0;
    /**
     * Share of the remaining gap closed per tick while zooming in; the out factor is larger, so
     * zoom-out eases faster.
     */
    private static final double SMOOTH_IN_FACTOR = 0.35;
    private static final double SMOOTH_OUT_FACTOR = 0.525;

    private final class_304 zoomKey;
    private double targetZoom = MIN_ZOOM;
    private double currentZoom = MIN_ZOOM;
    private boolean zooming = false;
    /**
     * Null means no sensitivity value is saved; it is captured once when reduction starts and
     * cleared after restoring.
     */
    private Double originalSensitivity;
    private Boolean originalSmoothCameraEnabled = null;
    /**
     * Set only when this class turned smooth camera on, so restore never overwrites a setting it
     * did not change.
     */
    private boolean zoomifyToggledSmoothCamera = false;
    /**
     * Kept within [0.02, 1] while zooming and reset to 1.0 otherwise.
     */
    private double deltaScale = 1.0;

    public ZoomState(class_304 zoomKey) {
        this.zoomKey = zoomKey;
    }

    public void tick(class_310 client) {
        ZoomifyConfig.ConfigData config = ZoomifyConfig.get();

        // If we're not allowed to zoom this tick (screen open, not in world, cursor not locked), clean up.
        if (!canZoomNow(client)) {
            // Resetting on every blocked tick puts sensitivity and smooth camera back as soon as a
            // screen opens.
            finishZoom(client, config);
            return;
        }

        long windowHandle = client.method_22683().method_4490();
        boolean keyDown = canZoomNow(client) && isKeyHeld(windowHandle);

        if (keyDown) {
            if (!zooming) {
                zooming = true;
                targetZoom = clampZoom(config.baseZoomMultiplier);
                // The starting value is kept, so a zoom begun during an ease-out continues from
                // the current magnification.
                currentZoom = Math.max(MIN_ZOOM, currentZoom);
                if (config.debugLogging) {
                    class_3675.class_306 boundKey = ((KeyBindingAccessor) zoomKey).zoomify$getBoundKey();
                    ZoomifyClient.LOGGER.info("[Zoomify] Zoom start. target={}, base={}, boundKey={}", targetZoom, config.baseZoomMultiplier, boundKey);
                }
            }
        } else {
            if (zooming) {
                if (targetZoom != MIN_ZOOM) {
                    // Only the target drops, so with smoothZoom the view eases back out over the
                    // following ticks.
                    targetZoom = MIN_ZOOM;
                }
            }
        }

        // A tickDelta of 1 gives one full easing step per tick, for example from 1 toward 4: 1 + 3
        // × 0.35 = 2.05.
        updateZoomValue(config, 1F);
        applySensitivity(client, config);
        applySmoothCameraToggle(client, config);

        if (!keyDown) {
            if (!config.smoothZoom) {
                finishZoom(client, config);
            } else if (Math.abs(currentZoom - MIN_ZOOM) < 0.01) {
                finishZoom(client, config);
            }
        }
    }

    public void onMouseScroll(double verticalAmount) {
        class_310 client = class_310.method_1551();
        // Scrolling is ignored while a screen is open or the mouse is not locked, so the wheel
        // keeps its normal use there.
        if (client == null || client.field_1755 != null || client.field_1729 == null || !client.field_1729.method_1613()) {
            return;
        }

        ZoomifyConfig.ConfigData config = ZoomifyConfig.get();
        // Start zoom if key is held (allows scrolling even if started from non-zoom state)
        long handle = client.method_22683().method_4490();
        boolean keyHeld = isKeyHeld(handle);
        if (keyHeld && !zooming) {
            zooming = true;
            targetZoom = clampZoom(config.baseZoomMultiplier);
        }

        // Without this, scrolling while not zooming would change targetZoom.
        if (!keyHeld && !isZoomActive()) {
            return;
        }

        double factorUp = 1.0 + config.zoomIncrement;
        // Floored at zero so a large increment cannot flip the sign. clampZoom then keeps the
        // result at 1x or above. With an increment of 0.1, one notch up from 3 gives 3.3, and one
        // notch down gives 2.7.
        double factorDown = Math.max(0.0, 1.0 - config.zoomIncrement);

        if (verticalAmount > 0) {
            targetZoom = clampZoom(targetZoom * factorUp);
        } else if (verticalAmount < 0) {
            targetZoom = clampZoom(targetZoom * factorDown);
        }
    }

    public double getZoom(float tickDelta) {
        ZoomifyConfig.ConfigData config = ZoomifyConfig.get();
        if (!config.smoothZoom) {
            currentZoom = targetZoom;
            return currentZoom;
        }
        // Matches updateZoomValue's easing, but the result is not stored when smoothing is on.
        // Frames between ticks therefore preview the next step without changing state.
        double factor = targetZoom >= currentZoom ? SMOOTH_IN_FACTOR : SMOOTH_OUT_FACTOR;
        factor = class_3532.method_15350(factor * tickDelta, 0.0, 1.0);
        double interpolated = class_3532.method_16436(factor, currentZoom, targetZoom);
        return Math.max(MIN_ZOOM, interpolated);
    }

    public boolean isZoomActive() {
        // Stays true during the ease-out after release, because currentZoom is still above 1.
        return zooming || targetZoom > MIN_ZOOM + 0.001 || currentZoom > MIN_ZOOM + 0.001;
    }

    public boolean isZoomKeyHeld() {
        class_310 client = class_310.method_1551();
        if (client == null) {
            return false;
        }
        return isKeyHeld(client.method_22683().method_4490());
    }

    private void updateZoomValue(ZoomifyConfig.ConfigData config, float tickDelta) {
        if (!config.smoothZoom) {
            currentZoom = targetZoom;
            return;
        }
        double factor = targetZoom >= currentZoom ? SMOOTH_IN_FACTOR : SMOOTH_OUT_FACTOR;
        factor = class_3532.method_15350(factor * tickDelta, 0.0, 1.0);
        // Closes a fixed share of the remaining gap each call, so approach is exponential and
        // never overshoots the target.
        currentZoom += (targetZoom - currentZoom) * factor;
        currentZoom = clampZoom(currentZoom);
    }

    private void applySensitivity(class_310 client, ZoomifyConfig.ConfigData config) {
        class_7172<Double> sensitivityOption = client.field_1690.method_42495();

        if (config.reduceSensitivity && isZoomActive()) {
            if (originalSensitivity == null) {
                // Saved only once, so later ticks do not mistake an already reduced slider for the
                // player's choice.
                originalSensitivity = sensitivityOption.method_41753();
            }

            // Decide target effective scaling from zoom
            double desiredScale = desiredEffectiveScale(currentZoom, config);

            // Convert to "vanilla multiplier" and solve for the slider value that yields it
            double origSlider = originalSensitivity.doubleValue();
            // Works in multiplier space because the slider maps to sensitivity by a cube. Scaling
            // the slider directly would not scale the sensitivity linearly.
            double origMult = vanillaMultFromSlider(origSlider);

            double desiredMult = origMult * desiredScale;
            double sliderCandidate = sliderFromVanillaMult(desiredMult);

            if (!sensitivityOption.method_41753().equals(sliderCandidate)) {
                sensitivityOption.method_41748(sliderCandidate);
            }

            // Measure what Minecraft *actually* applied (may differ due to rounding/clamping)
            double actualMult = vanillaMultFromSlider(sensitivityOption.method_41753());

            // Remaining scale the slider could not provide, applied to the cursor delta instead
            double remainingScale = (desiredMult / Math.max(actualMult, 1e-6)) ;

            if(!config.useDeltaScaling) {
                remainingScale = 1;
            }

            // The 0.02 floor limits cursor slowdown even when the slider is far off.
            deltaScale = class_3532.method_15350(remainingScale, 0.02, 1.0);

        } else if (originalSensitivity != null) {
            // Restore original slider value when no longer zooming
            sensitivityOption.method_41748(originalSensitivity);
            originalSensitivity = null;
            deltaScale = 1.0;
        }
    }

    private void finishZoom(class_310 client, ZoomifyConfig.ConfigData config) {
        // Runs on every idle tick too, so only the end of an active zoom is logged.
        if (config.debugLogging && isZoomActive()) {
            ZoomifyClient.LOGGER.info("[Zoomify] Zoom stop. current={}", currentZoom);
        }
        zooming = false;
        targetZoom = MIN_ZOOM;
        currentZoom = MIN_ZOOM;
        if (originalSensitivity != null) {
            client.field_1690.method_42495().method_41748(originalSensitivity);
            originalSensitivity = null;
        }
        deltaScale = 1.0;
        restoreSmoothCamera(client);
    }

    private static double clampZoom(double value) {
        return class_3532.method_15350(value, MIN_ZOOM, MAX_ZOOM);
    }

    private boolean isKeyHeld(long windowHandle) {
        class_3675.class_306 key = ((KeyBindingAccessor) zoomKey).zoomify$getBoundKey();
        if (key == null) {
            return false;
        }

        return class_3675.method_15987(windowHandle, key.method_1444());
    }

    // Decide if we should auto-engage Minecraft's built-in smooth camera while zoomed
    private void applySmoothCameraToggle(class_310 client, ZoomifyConfig.ConfigData config) {
        // Any failing condition hands the smooth-camera setting back at once.
        if (!config.cinematicCamera || !isZoomActive() || !canZoomNow(client)) {
            restoreSmoothCamera(client);
            return;
        }

        // Use normalized progress across [MIN_ZOOM..targetZoom] so non-1x bases behave correctly.
        double progress = 0.0;
        if (targetZoom > MIN_ZOOM + 0.0001) {
            // Example: target 4 and current 2.5 give progress (2.5 − 1) / (4 − 1) = 0.5. The guard
            // avoids dividing by zero when the target is 1x.
            progress = class_3532.method_15350((currentZoom - MIN_ZOOM) / (targetZoom - MIN_ZOOM), 0.0, 1.0);
        }
        boolean enable = progress >= config.cinematicEnableProgress && targetZoom >= config.cinematicMinZoom;

        if (enable && !zoomifyToggledSmoothCamera && client.field_1690 != null) {
            // The player's own value is captured once per engagement; the flag blocks re-capturing
            // the forced true.
            originalSmoothCameraEnabled = client.field_1690.field_1914;
            client.field_1690.field_1914 = true;
            zoomifyToggledSmoothCamera = true;
        } else if (!enable) {
            restoreSmoothCamera(client);
        }
    }

    private void restoreSmoothCamera(class_310 client) {
        if (zoomifyToggledSmoothCamera && client != null && client.field_1690 != null && originalSmoothCameraEnabled != null) {
            client.field_1690.field_1914 = originalSmoothCameraEnabled;
        }
        zoomifyToggledSmoothCamera = false;
        originalSmoothCameraEnabled = null;
    }

    public boolean canZoomNow(class_310 client) {
        return client != null
                && client.field_1755 == null
                && client.field_1724 != null
                && client.field_1729 != null
                && client.field_1729.method_1613();
    }

    public double getCurrentZoomValue() {
        return currentZoom;
    }

    public double getDeltaScale() {
        return deltaScale;
    }

    // desired result:
    // 1x zoom -> 1.0 (no change)
    // up to base -> linear from 1 -> slowdownAtBase, multiplied by mouseSensitivityFactor and clamped to [slowdownMin, 1]
    // beyond base -> curve: slowdownAtBase * (zoom/base)^(-slowdownPower), clamped to slowdownMin, then multiplied by mouseSensitivityFactor
    private double desiredEffectiveScale(double zoom, ZoomifyConfig.ConfigData config) {
        // Zoom at or below 1 returns before the linear branch, so base − 1 is never zero there.
        double base = Math.max(config.baseZoomMultiplier, 1.0);

        // 1x: no change
        if (zoom <= 1.0) {
            return 1.0;
        }

        if (zoom <= base) {
            // Linear: lerp(1 -> slowdownAtBase)
            double t = (zoom - 1.0) / (base - 1.0);
            double scale = class_3532.method_16436(t, 1.0, config.slowdownAtBase);
            return class_3532.method_15350(scale*config.mouseSensitivityFactor, config.slowdownMin, 1.0);
        } else {
            // Curve: slowdownAtBase * (zoom/base)^(-power)
            double scale = config.slowdownAtBase * Math.pow(zoom / base, -config.slowdownPower);
            scale = class_3532.method_15350(scale, config.slowdownMin, 1.0);
            return class_3532.method_15350(scale*config.mouseSensitivityFactor, config.slowdownMin, 1.0);
        }
    }

    private static double vanillaMultFromSlider(double slider) {
        // Slider 0 gives 0.064, 0.5 gives 1.0 and 1 gives 4.096.
        double f = slider * 0.6 + 0.2;
        return f * f * f * 8.0;
    }

    private static double sliderFromVanillaMult(double mult) {
        double f = Math.cbrt(mult / 8.0);
        double slider = (f - 0.2) / 0.6;
        // Multipliers outside 0.064–4.096 cannot be reached, so the result is clamped. The
        // shortfall is what applySensitivity passes on through deltaScale.
        return class_3532.method_15350(slider, 0.0, 1.0);
    }
}
