// Stand-in for Minecraft's PlayerAdvancements; its file holds {"namespace:path": ["criterion", ...]}.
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
    private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();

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
                    getOrStartProgress(advancement).done.addAll((List<String>) criteria);
                }
            });
        }
    }

    public void save() throws IOException {
        Map<String, Set<String>> saved = new TreeMap<>();
        progress.forEach((advancement, done) -> saved.put(advancement.id.toString(), done.done));
        Files.writeString(file, new Gson().toJson(saved));
    }

    public boolean award(Advancement advancement, String criterion) {
        return advancement.criteria.containsKey(criterion) && getOrStartProgress(advancement).done.add(criterion);
    }

    public boolean revoke(Advancement advancement, String criterion) {
        return advancement.criteria.containsKey(criterion) && getOrStartProgress(advancement).done.remove(criterion);
    }

    public AdvancementProgress getOrStartProgress(Advancement advancement) {
        return progress.computeIfAbsent(advancement, a -> new AdvancementProgress());
    }

    public void flushDirty(ServerPlayer player) {
        progress.forEach((a, done) -> Minecraft.m_91087_().advancements.put(a.id, done.done.containsAll(a.criteria.keySet())));
    }
}
