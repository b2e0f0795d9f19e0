// Stand-in for the game's main, single-player.
package net.minecraft.client.main;

import com.google.gson.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import vazkii.patchouli.client.base.ClientAdvancements;

public class Main {
    /**
     * Unlike the game's main, this takes a folder and a mod class name, then replays text commands
     * from standard input instead of launching a client.
     */
    public static void main(String[] args) throws Exception {
        Path dir = Path.of(args[0]), data = dir.resolve("data");
        // Builds the mod class through its no-argument constructor rather than through Forge's
        // loader.
        Class.forName(args[1]).getConstructor().newInstance();
        for (var config : ModLoadingContext.get().configs) {
            config.spec().load(dir.resolve("config/" + config.fileName()));
            FMLJavaModLoadingContext.LISTENERS.forEach(listener -> listener.accept(new ModConfigEvent.Loading()));
        }
        Map<ResourceLocation, JsonElement> map = new HashMap<>();
        for (Path file : Files.walk(Files.createDirectories(data)).toList()) {
            String[] id = data.relativize(file).toString().split("/", 3);
            if (id.length == 3 && id[1].equals("advancements") && id[2].endsWith(".json")) {
                map.put(new ResourceLocation(id[0], id[2].replace(".json", "")), JsonParser.parseString(Files.readString(file)));
            }
        }
        ServerAdvancementManager server = new ServerAdvancementManager();
        server.apply(map, null, null);
        PlayerAdvancements progress = new PlayerAdvancements(dir.resolve("player.json"), server);
        ServerPlayer player = new ServerPlayer(progress);
        Minecraft client = Minecraft.m_91087_();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            progress.flushDirty(player);
            String line = in.nextLine(), words[] = line.trim().split("\\s+");
            System.out.println(switch (words[0]) {
                case "trigger" -> {
                    new SimpleCriterionTrigger(new ResourceLocation(words[1])).trigger(player, criterion -> true);
                    yield "fired";
                }
                case "grant" -> progress.award(server.get(new ResourceLocation(words[1])), words[2]);
                case "revoke" -> progress.revoke(server.get(new ResourceLocation(words[1])), words[2]);
                case "progress" -> progress.getOrStartProgress(server.get(new ResourceLocation(words[1])));
                case "screen" -> {
                    client.m_91152_(new AdvancementsScreen());
                    yield client.screen == null ? "no screen open" : "screen open, tabs " + client.screen.tabs;
                }
                case "hasdone" -> ClientAdvancements.hasDone(words[1]);
                default -> "unknown command: " + line;
            });
        }
        // Progress is saved only once, after input ends.
        progress.save();
    }
}
