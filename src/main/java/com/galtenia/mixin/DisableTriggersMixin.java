/*
 * Cancels SimpleCriterionTrigger.trigger at its head whenever disableTriggers is true, so for
 * every trigger built on that class the player's listeners are never tested and no criterion is
 * granted through this path.
 */
package com.galtenia.mixin;

import com.galtenia.GalteNiaConfig;

import java.util.function.Predicate;

import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SimpleCriterionTrigger.class)
public abstract class DisableTriggersMixin {

    @Inject(method = "trigger", at = @At("HEAD"), cancellable = true)
    private void noTriggers(ServerPlayer player, Predicate<?> test, CallbackInfo ci) {
        if (GalteNiaConfig.disableTriggers.get()) {
            ci.cancel();
        }
    }
}
