/*
 * Exposes the loading screen's private progress provider field through an accessor, so other
 * mixins can read it.
 */
package com.lanvanex.betterworldloading.mixin;

import net.minecraft.class_3928;
import net.minecraft.class_3953;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_3928.class)
public interface LevelLoadingScreenAccessor {
    @Accessor("progressProvider")
    class_3953 getProgressProvider();
}
