package net.minecraftforge.client.gui.overlay;

import com.mojang.blaze3d.vertex.PoseStack;

/**
 * Stand-in for Forge's IGuiOverlay: a HUD element drawn each frame.
 */
public interface IGuiOverlay {
    void render(ForgeGui gui, PoseStack poseStack, float partialTick, int screenWidth, int screenHeight);
}
