package net.quabedex.zoomify.mixin;

import java.io.File;
import java.util.Arrays;

import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.quabedex.zoomify.input.ZoomKeyBinding;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_315.class)
public class GameOptionsMixin {
    @Shadow
    @Final
    @Mutable
    public class_304[] field_1839;

    /**
     * Before load() the array already holds the built-in bindings, so the zoom key lands last and
     * its saved binding is read.
     */
    @Inject(method = "<init>(Lnet/minecraft/client/MinecraftClient;Ljava/io/File;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/option/GameOptions;load()V"))
    private void zoomify$registerKeyBinding(class_310 client, File optionsFile, CallbackInfo ci) {
        // Append the zoom key to the options' key list and rebuild the key lookup
        class_304[] extended = Arrays.copyOf(this.field_1839, this.field_1839.length + 1);
        extended[this.field_1839.length] = ZoomKeyBinding.ZOOM_KEY;
        this.field_1839 = extended;
        // Runs after the array is replaced, so the new key is included.
        class_304.method_1426();
    }
}
