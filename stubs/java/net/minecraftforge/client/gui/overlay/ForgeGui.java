package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.gui.Gui;

/**
 * Stand-in for Forge's ForgeGui: the in-game HUD that overlays are drawn on.
 */
public class ForgeGui extends Gui {
}
