/*
 * Defines the zoom key binding, with translation key key.zoomify.zoom in the misc category,
 * defaulting to GLFW key C.
 */
package net.quabedex.zoomify.input;

import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public final class ZoomKeyBinding {
    public static final String KEY_CATEGORY = "key.categories.misc";

    public static final class_304 ZOOM_KEY = new class_304(
        "key.zoomify.zoom",
        class_3675.class_307.field_1668,
        GLFW.GLFW_KEY_C,
        KEY_CATEGORY
    );

    private ZoomKeyBinding() {
    }
}
