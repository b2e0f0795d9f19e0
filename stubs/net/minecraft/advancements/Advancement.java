// Stand-in for Minecraft's Advancement.
package net.minecraft.advancements;

import com.google.gson.JsonObject;
import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class Advancement {
    public final ResourceLocation id;
    public final Map<String, ResourceLocation> criteria = new HashMap<>();

    public Advancement(ResourceLocation id, JsonObject json) {
        this.id = id;
        json.getAsJsonObject("criteria").asMap().forEach((name, criterion) ->
            criteria.put(name, new ResourceLocation(criterion.getAsJsonObject().get("trigger").getAsString())));
    }
}
