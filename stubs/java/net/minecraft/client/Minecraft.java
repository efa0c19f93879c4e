package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.File;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.common.Mod.EventBusSubscriber.Bus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import standin.Game;

/**
 * Stand-in for Minecraft's client (Mojang names, with the SRG names of getInstance and font) as
 * Forge runs it: loads the mods, posts the game's events to them, and is driven by the player's
 * actions.
 */
public class Minecraft implements Game {
    private static Minecraft instance;

    public final Options options = new Options();
    public final Font font = new Font();
    public final Font f_91062_ = font;
    private final Window window = new Window();
    private final ForgeGui gui = new ForgeGui();
    private final List<IGuiOverlay> overlays;
    private boolean screenOpen;
    private int selectedSlot;

    public Minecraft(File gameDirectory) throws Exception {
        instance = this;
        ModLoader.load(gameDirectory.toPath());
        ModLoader.post(Bus.MOD, new RegisterKeyMappingsEvent(options));
        RegisterGuiOverlaysEvent registerOverlays = new RegisterGuiOverlaysEvent();
        ModLoader.post(Bus.MOD, registerOverlays);
        overlays = registerOverlays.aboveAll;
        ModLoader.post(Bus.MOD, new FMLClientSetupEvent());
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public static Minecraft m_91087_() {
        return getInstance();
    }

    public Window getWindow() {
        return window;
    }

    @Override
    public void key(int code, boolean down) {
        for (KeyMapping mapping : options.keyMappings) {
            if (mapping.key == code) {
                mapping.isDown = down;
            }
        }
    }

    @Override
    public void tick() throws Exception {
        ModLoader.post(Bus.FORGE, new TickEvent.ClientTickEvent());
    }

    @Override
    public String frame(float partialTick) throws Exception {
        ViewportEvent.ComputeFov fov = new ViewportEvent.ComputeFov(options.fov, partialTick);
        ModLoader.post(Bus.FORGE, fov);
        font.drawn.clear();
        for (IGuiOverlay overlay : overlays) {
            overlay.render(gui, new PoseStack(), partialTick, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
        gui.render(new GuiGraphics(), new DeltaTracker());
        return Game.frameLine(fov.getFOV(), options.sensitivity().get(), options.smoothCamera, font.drawn);
    }

    /** An open screen takes the wheel; otherwise Forge sees it first, then the hotbar moves. */
    @Override
    public int scroll(double notches) throws Exception {
        if (!screenOpen) {
            ModLoader.post(Bus.FORGE, new InputEvent.MouseScrollingEvent(notches));
            // The hotbar moves regardless, whereas Forge's MouseScrollingEvent can be canceled,
            // and canceling it stops the hotbar change.
            selectedSlot = Math.floorMod(selectedSlot - (int) Math.signum(notches), 9);
        }
        return selectedSlot;
    }

    /** The player turns by the delta times f*f*f*8, f from the sensitivity, while no screen is open. */
    @Override
    public double[] move(double dx, double dy) {
        double f = options.sensitivity().get() * 0.6 + 0.2;
        // smoothCamera is ignored here, unlike Minecraft, which runs the deltas through a
        // smoothing filter while it is on.
        double g = screenOpen ? 0.0 : f * f * f * 8.0;
        return new double[] {dx * g, dy * g};
    }

    @Override
    public void screen(boolean open) {
        screenOpen = open;
    }

    @Override
    public boolean bind(String name, int code) {
        for (KeyMapping mapping : options.keyMappings) {
            if (mapping.name.equals(name)) {
                mapping.key = code;
                return true;
            }
        }
        return false;
    }
}
