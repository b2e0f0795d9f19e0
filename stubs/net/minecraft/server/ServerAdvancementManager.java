// Stand-in for Minecraft's ServerAdvancementManager.
package net.minecraft.server;

import com.google.gson.JsonElement;
import java.util.*;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;

public class ServerAdvancementManager {
    public final Map<ResourceLocation, Advancement> advancements = new HashMap<>();

    public void apply(Map<ResourceLocation, JsonElement> map, ResourceManager resourceManager, ProfilerFiller profiler) {
        // Earlier entries are kept; Minecraft replaces its whole advancement list here.
        map.forEach((id, json) -> advancements.put(id, new Advancement(id, json.getAsJsonObject())));
    }

    public Advancement get(ResourceLocation id) { return advancements.get(id); }
}
