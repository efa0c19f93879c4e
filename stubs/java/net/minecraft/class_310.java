/*
 * Routes each Game action to the client's window, mouse, options, renderer and HUD, and frame
 * reports the FOV, sensitivity, smooth-camera flag and HUD text.
 */
package net.minecraft;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.Game;

/**
 * Stand-in for Minecraft's client (MinecraftClient, intermediary class_310) as the Fabric variant
 * sees it: a player in a world, no screen open, driven by the player's actions.
 */
public class class_310 implements Game {
    private static class_310 instance;

    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;
    public final class_746 field_1724 = new class_746();
    public final class_315 field_1690;
    public final class_312 field_1729;
    private final class_1041 window = new class_1041();
    private final class_757 gameRenderer = new class_757(this);
    private final class_329 inGameHud = new class_329();

    public class_310(File runDirectory) {
        instance = this;
        field_1690 = new class_315(this, new File(runDirectory, "options.txt"));
        field_1729 = new class_312(this);
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    /** The client tick; the stand-in world has nothing of its own to advance. */
    public void method_1574() {
    }

    @Override
    public void key(int code, boolean down) {
        window.setKey(code, down);
    }

    @Override
    public void tick() {
        // method_1574 is empty in this stub, unlike Minecraft's client tick, which updates the
        // world, screens and input.
        method_1574();
    }

    @Override
    public String frame(float tickDelta) {
        double fov = gameRenderer.method_3196(new class_4184(), tickDelta, true);
        List<String> draws = new ArrayList<>();
        inGameHud.method_1753(new class_332(draws), tickDelta);
        return Game.frameLine(fov, field_1690.method_42495().method_41753(), field_1690.field_1914, draws);
    }

    @Override
    public int scroll(double notches) {
        field_1729.method_1598(window.method_4490(), 0.0, notches);
        return field_1724.selectedSlot;
    }

    @Override
    public double[] move(double dx, double dy) {
        field_1724.turned = new double[2];
        field_1729.onCursorMoved(dx, dy);
        field_1729.method_1606();
        return field_1724.turned;
    }

    @Override
    public void screen(boolean open) {
        field_1755 = open ? new class_437() : null;
        field_1729.setCursorLocked(!open);
    }

    @Override
    public boolean bind(String name, int code) {
        for (class_304 binding : field_1690.field_1839) {
            if (binding.method_1431().equals(name)) {
                binding.method_1422(new class_3675.class_306(code));
                class_304.method_1426();
                field_1690.method_1640();
                return true;
            }
        }
        return false;
    }
}
