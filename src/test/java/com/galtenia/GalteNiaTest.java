package com.galtenia;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GalteNiaTest {
    @TempDir
    Path dir;
    String player = "{}";

    /** Runs the game on advancements a:x, b:x, bb:x (criterion c on tick), the player and this config (or none). */
    String run(String toml, String commands) throws Exception {
        for (String namespace : List.of("a", "b", "bb")) {
            Path advancements = Files.createDirectories(dir.resolve("data/" + namespace + "/advancements"));
            Files.writeString(advancements.resolve("x.json"), "{criteria: {c: {trigger: 'minecraft:tick'}}}");
        }
        Files.writeString(dir.resolve("player.json"), player);
        if (toml != null) {
            Files.writeString(Files.createDirectories(dir.resolve("config")).resolve("galtenia.toml"), "[\"GalteNia Configuration\"]\n" + toml);
        }
        Minecraft.m_91087_().advancements.clear();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(commands.getBytes()));
        System.setOut(new PrintStream(printed));
        Main.main(new String[] {dir.toString(), "com.galtenia.GalteNia"});
        System.setOut(out);
        return printed.toString().replaceAll(".*GalteNia.*\n|Loading mod.*\n", "");
    }

    @Test
    void modStartRegistersCommonConfig() throws Exception {
        run("", "");
        List<ModConfig> configs = ModLoadingContext.get().configs;
        assertEquals(new ModConfig(ModConfig.Type.COMMON, GalteNiaConfig.SPEC, "galtenia.toml"), configs.get(configs.size() - 1));
    }

    @Test
    void configIsWrittenWhenMissingAndBadListFallsBack() throws Exception {
        run(null, "");
        String file = Files.readString(dir.resolve("config/galtenia.toml"));
        assertTrue(file.contains("[\"GalteNia Configuration\"]\n\t#Disable advancement trigger checks"), file);
        assertTrue(file.contains("#Closes the screen immediately when opened\n\thideGui = false"), file);
        run("preventLoading = true\nallowedNamespaces = [\"create\", 3]", "");
        assertTrue(GalteNiaConfig.preventLoading.get());
        assertEquals(List.of(), GalteNiaConfig.allowedNamespaces.get());
    }

    @Test
    void triggerGrantsOnlyWhenEnabled() throws Exception {
        assertEquals("fired minecraft:tick\n[c]\n", run("disableTriggers = false", "trigger minecraft:tick\nprogress a:x"));
        assertEquals("fired minecraft:tick\n[]\n", run("disableTriggers = true", "trigger minecraft:tick\nprogress a:x"));
    }

    @Test
    void loadingKeepsOnlyAllowedNamespaces() throws Exception {
        String commands = "grant a:x c\ngrant b:x c\ngrant bb:x c\nprogress a:x\nprogress b:x\nprogress bb:x";
        assertEquals("true\ntrue\ntrue\n[]\n[]\n[]\n", run("preventLoading = true", commands));
        assertEquals("true\ntrue\ntrue\n[]\n[c]\n[]\n", run("preventLoading = true\nallowedNamespaces = [\"b\", \"A\"]", commands));
    }

    @Test
    void preventLoadingSkipsPlayerLoadSaveAndSync() throws Exception {
        Path file = dir.resolve("player.json");
        player = "{\"a:x\":[\"c\"]}";
        String commands = "progress a:x\nrevoke a:x c\nscreen";
        assertEquals("[]\nfalse\nadvancements screen open, tabs []\n", run("preventLoading = true\nallowedNamespaces = [\"a\"]", commands));
        assertEquals(player, Files.readString(file));
        assertEquals("[c]\ntrue\nadvancements screen open, tabs [a:x]\n", run("", commands));
        assertEquals("{\"a:x\":[]}", Files.readString(file));
    }

    @Test
    void nullAdvancementIsGuarded() throws Exception {
        assertEquals("true\ntrue\n[]\n", run("", "grant none:x c\nrevoke none:x c\nprogress none:x"));
    }

    @Test
    void hideGuiClosesAdvancementsScreen() throws Exception {
        assertEquals("no screen open\n", run("hideGui = true", "screen"));
        assertEquals("true\nadvancements screen open, tabs [a:x]\n", run("hideGui = false", "grant a:x c\nscreen"));
    }

    @Test
    void patchouliSeesAllDoneWhenEitherFlagIsOn() throws Exception {
        String commands = "grant a:x c\nhasdone a:x\nhasdone b:x";
        assertEquals("true\ntrue\nfalse\n", run("disableTriggers = false", commands));
        assertEquals("true\ntrue\ntrue\n", run("disableTriggers = true", commands));
        assertEquals("true\ntrue\ntrue\n", run("disableTriggers = false\npreventLoading = true", commands));
    }
}
