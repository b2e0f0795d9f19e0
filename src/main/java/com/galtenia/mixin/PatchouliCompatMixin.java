/*
 * Forces Patchouli's client-side hasDone to report true whenever disableTriggers or preventLoading
 * is set. @Pseudo and require = 0 let the mixin apply without failing if that class or method is
 * absent.
 */
package com.galtenia.mixin;

import com.galtenia.GalteNia;
import com.galtenia.GalteNiaConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "vazkii.patchouli.client.base.ClientAdvancements", remap = false)
public class PatchouliCompatMixin {

    // Static initializer that runs when the mixin class is loaded
    static {
        // Printed once when the class initializes, to standard output rather than through the mod
        // logger.
        System.out.println("[GalteNia] PatchouliCompatMixin class loaded");
    }

    /**
     * Static flag, so only the first hasDone call logs both flag values and later calls skip the
     * log line.
     */
    private static boolean logged = false;

    @Inject(method = "hasDone(Ljava/lang/String;)Z", at = @At("HEAD"), cancellable = true, require = 0)
    private static void alwaysUnlocked(String advancement, CallbackInfoReturnable<Boolean> cir) {
        if (!logged) {
            GalteNia.LOGGER.info("[Patchouli Compat] hasDone() mixin active, disableTriggers={}, preventLoading={}",
                GalteNiaConfig.disableTriggers.get(),
                GalteNiaConfig.preventLoading.get());
            logged = true;
        }

        // If either triggers are disabled or loading is prevented, all advancements are "completed"
        if (GalteNiaConfig.disableTriggers.get() ||
            GalteNiaConfig.preventLoading.get()) {
            // This cancels the original hasDone; with both flags false the original runs
            // unchanged.
            cir.setReturnValue(true);
        }
    }
}
