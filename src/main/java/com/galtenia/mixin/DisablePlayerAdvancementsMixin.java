/*
 * Hooks the head of six PlayerAdvancements methods. Save, load and flushDirty are cancelled
 * outright whenever preventLoading is true, which is checked on every call, so per-player progress
 * is then neither read, written nor sent. Award, revoke and getOrStartProgress are guarded
 * whatever the config says: a null advancement gets a fixed result and the vanilla body never
 * runs, while a non-null one passes through unchanged.
 */
package com.galtenia.mixin;

import com.galtenia.GalteNiaConfig;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.server.PlayerAdvancements;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PlayerAdvancements.class)
public class DisablePlayerAdvancementsMixin {

    // Prevent saving advancement progress to disk
    @Inject(method = "save", at = @At("HEAD"), cancellable = true)
    private void skipSave(CallbackInfo ci) {
        // With preventLoading false the callback returns without cancelling, so the vanilla save
        // runs normally.
        if (GalteNiaConfig.preventLoading.get()) {
            ci.cancel();
        }
    }

    // Prevent loading advancement progress from disk
    @Inject(method = "load", at = @At("HEAD"), cancellable = true)
    private void skipLoad(CallbackInfo ci) {
        if (GalteNiaConfig.preventLoading.get()) {
            ci.cancel();
        }
    }

    // Prevent syncing advancements to the client
    @Inject(method = "flushDirty", at = @At("HEAD"), cancellable = true)
    private void skipSync(CallbackInfo ci) {
        if (GalteNiaConfig.preventLoading.get()) {
            ci.cancel();
        }
    }

    // Extra safety: if an advancement is null, return a harmless default without touching registry

    @Inject(method = "award", at = @At("HEAD"), cancellable = true)
    private void safeAward(Advancement advancement, String criterionName, CallbackInfoReturnable<Boolean> cir) {
        if (advancement == null) {
            // setReturnValue also cancels, so award returns true for a null advancement without
            // reaching the original body.
            cir.setReturnValue(true); // pretend success
        }
    }

    @Inject(method = "revoke", at = @At("HEAD"), cancellable = true)
    private void safeRevoke(Advancement advancement, String criterionName, CallbackInfoReturnable<Boolean> cir) {
        if (advancement == null) {
            cir.setReturnValue(true); // pretend success
        }
    }

    @Inject(method = "getOrStartProgress", at = @At("HEAD"), cancellable = true)
    private void safeGetOrStartProgress(Advancement advancement, CallbackInfoReturnable<AdvancementProgress> cir) {
        if (advancement == null) {
            // Each null call builds a fresh, empty AdvancementProgress, and this method keeps no
            // reference to it.
            cir.setReturnValue(new AdvancementProgress()); // return empty progress
        }
    }
}
