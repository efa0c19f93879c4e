package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.client.gui.overlay.IGuiOverlay;

/**
 * Stand-in for Forge's RegisterGuiOverlaysEvent: collects the overlays drawn above all others.
 */
public class RegisterGuiOverlaysEvent {
    public final List<IGuiOverlay> aboveAll = new ArrayList<>();

    public void registerAboveAll(String id, IGuiOverlay overlay) {
        aboveAll.add(overlay);
    }
}
