/*
 * Exposes the boundKey field of class_304 through a generated getter, zoomify$getBoundKey.
 */
package net.quabedex.zoomify.mixin;

import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_304.class)
public interface KeyBindingAccessor {
    @Accessor("boundKey")
    class_3675.class_306 zoomify$getBoundKey();
}
