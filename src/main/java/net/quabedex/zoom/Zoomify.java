/*
 * Implements hold-to-zoom. While the zoom key is held, changeFovBasedOnZoom divides the field of
 * view by a factor that eases toward a target, and divides mouse sensitivity by the same factor.
 * updateZoom starts a zoom on the first tick the key is down and resets the target on release.
 * onMouseScroll rescales the target within configured bounds. The player's sensitivity is saved on
 * the first zoomed frame and restored when the factor returns to 1.0.
 */
package net.quabedex.zoom;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.util.Mth;
import net.minecraftforge.common.util.Lazy;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.forgespi.language.IModFileInfo;
import net.quabedex.zoom.config.ZoomifyConfig;

import org.lwjgl.glfw.GLFW;

public enum Zoomify {
    INSTANCE;

    // Constants
    public static final String MODID = "zoomify";

    public static final Minecraft MC = Minecraft.getInstance();

    // Key mapping
    private static final Lazy<KeyMapping> ZOOM_KEY = Lazy.of(() -> new KeyMapping(
            "key.zoomify.zoom",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_C,
            "Zoomify"
    ));

    // Instance fields
    private Double selectedZoomLevel;
    /**
     * Holds the player's unzoomed sensitivity while a zoom is active; null means nothing is saved
     * and nothing needs restoring.
     */
    private Double defaultMouseSensitivity;
    /**
     * The level currentZoomLevel moves toward; 1.0 means no zoom.
     */
    private double targetZoomLevel = 1.0;
    private double currentZoomLevel = 1.0;
    /**
     * Stays true through a smooth zoom-out until the factor settles back at 1.0, not just while
     * the key is held.
     */
    private boolean isZooming = false;

    public void initialize() {
        IModFileInfo modInfo = ModList.get().getModFileById(MODID);
        String version = modInfo.versionString();
        System.out.println("Starting Zoomify v" + version);

        selectedZoomLevel = ZoomifyConfig.CLIENT.defaultZoomLevel.get();
    }

    public void updateZoom() {
        boolean keyPressed = getZoomKey().isDown();

        if (keyPressed) {
            // Resetting to 1.0 only on the first held tick makes the smooth path ease in from
            // normal view instead of resuming an old factor.
            if (!isZooming) {
                isZooming = true;
                currentZoomLevel = 1.0;
                selectedZoomLevel = ZoomifyConfig.CLIENT.defaultZoomLevel.get();
                targetZoomLevel = selectedZoomLevel;

                if (ZoomifyConfig.CLIENT.debugLogging.get()) {
                    System.out.println("[Zoomify] Starting zoom transition to: " + selectedZoomLevel);
                }
            }
        } else if (!keyPressed && isZooming) {
            // isZooming is left true so handleZoomDeactivation can animate back out.
            targetZoomLevel = 1.0;
        }
    }

    public double changeFovBasedOnZoom(double fov, float tickDelta) {
        OptionInstance<Double> mouseSensitivitySetting = MC.options.sensitivity();
        boolean keyPressed = getZoomKey().isDown();

        if (!keyPressed) {
            return handleZoomDeactivation(fov, mouseSensitivitySetting);
        } else {
            return handleZoomActivation(fov, tickDelta, mouseSensitivitySetting);
        }
    }

    private double handleZoomDeactivation(double fov, OptionInstance<Double> mouseSensitivitySetting) {
        // Eases out only if a zoom was running; otherwise the else branch snaps everything back at
        // once.
        if (ZoomifyConfig.CLIENT.smoothZoom.get() && isZooming) {
            // A fixed 0.525 step per call, not scaled by tickDelta: from 4.0 one call gives 4 + (1
            // - 4) * 0.525 = 2.425.
            double zoomSpeed = 0.7 * 0.75;
            currentZoomLevel += (1.0 - currentZoomLevel) * zoomSpeed;

            // Once within 0.01 of 1.0, the zoom ends, sensitivity is restored, and control falls
            // through to return the unchanged fov.
            if (Math.abs(currentZoomLevel - 1.0) < 0.01) {
                isZooming = false;
                currentZoomLevel = 1.0;
                targetZoomLevel = 1.0;
                selectedZoomLevel = ZoomifyConfig.CLIENT.defaultZoomLevel.get();

                if (defaultMouseSensitivity != null) {
                    mouseSensitivitySetting.set(defaultMouseSensitivity);
                    defaultMouseSensitivity = null;
                }
            } else {
                if (defaultMouseSensitivity != null) {
                    double adjustedSensitivity = defaultMouseSensitivity * (1.0 / currentZoomLevel);
                    mouseSensitivitySetting.set(adjustedSensitivity);
                }
                return fov / currentZoomLevel;
            }
        } else {
            isZooming = false;
            currentZoomLevel = 1.0;
            targetZoomLevel = 1.0;
            selectedZoomLevel = ZoomifyConfig.CLIENT.defaultZoomLevel.get();

            if (defaultMouseSensitivity != null) {
                mouseSensitivitySetting.set(defaultMouseSensitivity);
                defaultMouseSensitivity = null;
            }
        }

        return fov;
    }

    private double handleZoomActivation(double fov, float tickDelta, OptionInstance<Double> mouseSensitivitySetting) {
        // Captured only once per zoom, so later frames don't save an already-scaled sensitivity as
        // the original.
        if (defaultMouseSensitivity == null) {
            defaultMouseSensitivity = mouseSensitivitySetting.get();
        }

        if (ZoomifyConfig.CLIENT.smoothZoom.get()) {
            // Closes 35% of the gap per unit of tickDelta: from 1.0 toward 4.0 with tickDelta 1
            // the factor becomes 1 + 3 * 0.35 = 2.05.
            double zoomSpeed = 0.35 * tickDelta;
            currentZoomLevel += (targetZoomLevel - currentZoomLevel) * zoomSpeed;
        } else {
            currentZoomLevel = targetZoomLevel;
        }

        double adjustedSensitivity = defaultMouseSensitivity * (1.0 / currentZoomLevel);
        mouseSensitivitySetting.set(adjustedSensitivity);

        // At a factor of 2.05, a 70-degree fov becomes about 34.1.
        return fov / currentZoomLevel;
    }

    public void onMouseScroll(double amount) {
        // Scrolling also counts during a zoom-out, so the target can change while the view is
        // easing back.
        if (getZoomKey().isDown() || isZooming) {
            if (selectedZoomLevel == null) {
                selectedZoomLevel = ZoomifyConfig.CLIENT.defaultZoomLevel.get();
            }

            // Each notch scales by 10%: 4.0 becomes 4.4 up or 3.6 down; an amount of 0 leaves it
            // unchanged but still clamps it.
            if (amount > 0) {
                selectedZoomLevel *= 1.1;
            } else if (amount < 0) {
                selectedZoomLevel *= 0.9;
            }

            double min = ZoomifyConfig.CLIENT.minZoomLevel.get();
            double max = ZoomifyConfig.CLIENT.maxZoomLevel.get();
            // The result is kept between the configured minimum and maximum, so repeated scrolling
            // cannot grow or shrink without bound.
            selectedZoomLevel = Mth.clamp(selectedZoomLevel, min, max);

            targetZoomLevel = selectedZoomLevel;

            if (ZoomifyConfig.CLIENT.debugLogging.get()) {
                System.out.println("[Zoomify] Zoom level changed to: " + selectedZoomLevel);
            }
        }
    }

    /**
     * The key mapping is built on the first call, here or at key registration, and the same
     * instance is returned after that.
     */
    public KeyMapping getZoomKey() {
        return ZOOM_KEY.get();
    }

    public double getActualZoomLevel() {
        return currentZoomLevel;
    }

    public boolean isZooming() {
        return isZooming;
    }
}
