package com.mojang.blaze3d.vertex;

/**
 * Stand-in for Minecraft's PoseStack (Mojang names); the stand-in draws untransformed.
 */
public class PoseStack {
}
