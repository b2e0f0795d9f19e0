// Stand-in for Minecraft's PlayerAdvancements.
package net.minecraft.server;

import com.google.gson.Gson;
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import net.minecraft.advancements.*;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class PlayerAdvancements {
    public final ServerAdvancementManager manager;
    private final Path file;
    private final Map<ResourceLocation, AdvancementProgress> progress = new HashMap<>();

    public PlayerAdvancements(Path file, ServerAdvancementManager manager) throws IOException {
        this.file = file;
        this.manager = manager;
        load();
    }

    private void load() throws IOException {
        if (Files.exists(file)) {
            new Gson().fromJson(Files.readString(file), Map.class).forEach((id, criteria) -> {
                Advancement advancement = manager.get(new ResourceLocation((String) id));
                if (advancement != null) {
                    getOrStartProgress(advancement).addAll((List<String>) criteria);
                }
            });
        }
    }

    public void save() throws IOException {
        // Saves only criterion names per advancement, without Minecraft's timestamps.
        Files.writeString(file, new Gson().toJson(progress));
    }

    public boolean award(Advancement advancement, String criterion) {
        return getOrStartProgress(advancement).add(criterion);
    }

    public boolean revoke(Advancement advancement, String criterion) {
        return getOrStartProgress(advancement).remove(criterion);
    }

    public AdvancementProgress getOrStartProgress(Advancement advancement) {
        return progress.computeIfAbsent(advancement.id(), id -> new AdvancementProgress());
    }

    public void flushDirty(ServerPlayer player) {
        // Done flags go straight into the client map here; Minecraft sends them to the client in a
        // packet.
        progress.forEach((id, done) -> Minecraft.m_91087_().advancements.put(id, done.containsAll(manager.get(id).criteria().keySet())));
    }
}
