// Stand-in for Minecraft's Advancement.
package net.minecraft.advancements;

import com.google.gson.JsonObject;
import java.util.*;
import net.minecraft.resources.ResourceLocation;

public record Advancement(ResourceLocation id, Map<String, ResourceLocation> criteria) {
    public Advancement(ResourceLocation id, JsonObject json) {
        this(id, new HashMap<>());
        // Only trigger ids are kept; Minecraft also parses conditions.
        json.getAsJsonObject("criteria").asMap().forEach((name, criterion) ->
            criteria.put(name, new ResourceLocation(criterion.getAsJsonObject().get("trigger").getAsString())));
    }
}
