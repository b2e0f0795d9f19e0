package com.galtenia.mixin;

import com.google.gson.JsonElement;
import com.galtenia.GalteNia;
import com.galtenia.GalteNiaConfig;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.ServerAdvancementManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerAdvancementManager.class)
public class PreventLoadingMixin {

    /**
     * Runs at HEAD and edits the map in place, so the original apply sees only the entries left
     * here. The map must therefore be mutable.
     */
    @Inject(method = "apply(Ljava/util/Map;Lnet/minecraft/server/packs/resources/ResourceManager;Lnet/minecraft/util/profiling/ProfilerFiller;)V", at = @At("HEAD"))
    private void filterAdvancements(Map<ResourceLocation, JsonElement> map, ResourceManager resourceManager, ProfilerFiller profiler, CallbackInfo ci) {
        if (!GalteNiaConfig.preventLoading.get()) {
            // If preventLoading is disabled, don't filter anything
            return;
        }

        // Counted first, since map.clear() leaves the size at zero.
        final int totalCount = map.size();
        final List<? extends String> allowedList = GalteNiaConfig.allowedNamespaces.get();
        // Copied into a set for constant-time lookup of each id.
        final Set<String> allowedSet = new HashSet<>(allowedList);

        if (allowedSet.isEmpty()) {
            // No exceptions - remove ALL advancements
            map.clear();
            GalteNia.LOGGER.info("Advancement loading disabled - {} advancements blocked", totalCount);
        } else {
            // Keep only advancements from allowed namespaces
            // Removing through keySet() also drops the matching map entries. With allowed ["a"],
            // an id whose m_135827_() is "b" is dropped.
            map.keySet().removeIf(id -> {
                // Remove advancement if its namespace is NOT in the allowed list
                return !allowedSet.contains(id.m_135827_());
            });
            final int allowedCount = map.size();
            // For example, 500 loaded with 40 kept gives 460 blocked.
            final int blockedCount = totalCount - allowedCount;

            GalteNia.LOGGER.info("Advancement loading filtered - {} blocked, {} allowed (namespaces: {})",
                blockedCount, allowedCount, String.join(", ", allowedList));
        }
    }
}
