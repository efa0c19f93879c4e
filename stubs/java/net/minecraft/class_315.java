package net.minecraft;

import java.io.File;

/**
 * Stand-in for Minecraft's GameOptions (intermediary class_315): FOV 70, mouse sensitivity 0.5,
 * smooth camera off, and the key list with the game's own bindings.
 */
public class class_315 {
    public final class_304[] field_1839 = {
        new class_304("key.inventory", class_3675.class_307.field_1668, 69, "key.categories.inventory")
    };
    public boolean field_1914;
    final double fov = 70.0;
    private final class_7172<Double> mouseSensitivity = new class_7172<>(0.5);

    public class_315(class_310 client, File optionsFile) {
    }

    public class_7172<Double> method_42495() {
        return mouseSensitivity;
    }
}
