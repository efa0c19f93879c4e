package net.minecraft;

/**
 * Stand-in for Minecraft's GameRenderer (intermediary class_757).
 */
public class class_757 {
    private final class_310 client;

    public class_757(class_310 client) {
        this.client = client;
    }

    /** getFov: the options' FOV. */
    public double method_3196(class_4184 camera, float tickDelta, boolean changingFov) {
        return client.field_1690.fov;
    }
}
