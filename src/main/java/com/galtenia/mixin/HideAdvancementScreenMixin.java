/*
 * When hideGui is true, the advancements screen's init is cancelled after null is passed to
 * m_91152_; with the flag false, init runs untouched.
 */
package com.galtenia.mixin;

import com.galtenia.GalteNiaConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AdvancementsScreen.class)
public class HideAdvancementScreenMixin {

    @Inject(method = "init", at = @At("HEAD"), cancellable = true)
    private void hideScreen(CallbackInfo ci) {
        if (GalteNiaConfig.hideGui.get()) {
            Minecraft.m_91087_().m_91152_(null);
            // Cancelling keeps the rest of init from running for this screen.
            ci.cancel();
        }
    }
}
