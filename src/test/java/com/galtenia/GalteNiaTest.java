/*
 * Tests run the mod through the stubbed single-player game: each run writes advancements a:x, b:x
 * and bb:x, each with one criterion c fired by minecraft:tick, plus an optional config, feeds
 * commands to Main on stdin and returns the printed results. Files in the temp directory,
 * player.json included, persist between runs of one test, while the client's advancement map is
 * cleared before each run.
 */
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

    /** Runs the game with this config (null: none). */
    String run(String toml, String commands) throws Exception {
        for (String namespace : List.of("a", "b", "bb")) {
            Files.writeString(Files.createDirectories(dir.resolve("data/" + namespace + "/advancements")).resolve("x.json"), "{criteria: {c: {trigger: 'minecraft:tick'}}}");
        }
        if (toml != null) {
            Files.writeString(Files.createDirectories(dir.resolve("config")).resolve("galtenia.toml"), "[\"GalteNia Configuration\"]\n" + toml);
        }
        // The client instance outlives runs, so without this, done flags from an earlier run would
        // leak into hasdone and screen.
        Minecraft.m_91087_().advancements.clear();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(commands.getBytes()));
        System.setOut(new PrintStream(printed));
        Main.main(new String[] {dir.toString(), "com.galtenia.GalteNia"});
        System.setOut(out);
        return printed.toString().replaceAll(".*GalteNia.*\n", "");
    }

    @Test
    void modStartRegistersCommonConfig() throws Exception {
        run("", "");
        // Relies on the stub ModConfig's record equality.
        assertTrue(ModLoadingContext.get().configs.contains(new ModConfig(ModConfig.Type.COMMON, GalteNiaConfig.SPEC, "galtenia.toml")));
    }

    @Test
    void configIsWrittenWhenMissingAndBadListFallsBack() throws Exception {
        run(null, "");
        String file = Files.readString(dir.resolve("config/galtenia.toml"));
        assertTrue(file.contains("[\"GalteNia Configuration\"]\n\t#Disable advancement") && file.contains("\n\thideGui = false\n"), file);
        // The number fails element validation, so the whole list falls back to its empty default.
        run("allowedNamespaces = [\"create\", 3]", "");
        assertEquals(List.of(), GalteNiaConfig.allowedNamespaces.get());
    }

    @Test
    void disabledTriggerGrantsNothing() throws Exception {
        // The tick fires, yet a:x gains nothing.
        assertEquals("fired\n[]\n", run("disableTriggers = true", "trigger minecraft:tick\nprogress a:x"));
    }

    @Test
    void loadingKeepsOnlyAllowedNamespaces() throws Exception {
        String commands = "trigger minecraft:tick\nprogress a:x\nprogress b:x\nprogress bb:x", toml = "disableTriggers = false\npreventLoading = true";
        assertEquals("fired\n[]\n[]\n[]\n", run(toml, commands));
        // Only b:x progresses: A does not match a, and allowing b does not admit bb.
        assertEquals("fired\n[]\n[c]\n[]\n", run(toml + "\nallowedNamespaces = [\"b\", \"A\"]", commands));
    }

    @Test
    void preventLoadingSkipsPlayerLoadSaveAndSync() throws Exception {
        Path file = Files.writeString(dir.resolve("player.json"), "{\"a:x\":[\"c\"]}");
        String commands = "progress a:x\nrevoke a:x c\nscreen";
        // The c in player.json is not read, so revoke finds nothing and no tab shows.
        assertEquals("[]\nfalse\nscreen open, tabs []\n", run("preventLoading = true\nallowedNamespaces = [\"a\"]", commands));
        // Saving is skipped, so the file is unchanged.
        assertEquals("{\"a:x\":[\"c\"]}", Files.readString(file));
        // Here c loads and is revoked, and a:x stays a tab though it is no longer done.
        assertEquals("[c]\ntrue\nscreen open, tabs [a:x]\n", run("", commands));
        assertEquals("{\"a:x\":[]}", Files.readString(file));
    }

    @Test
    void nullAdvancementIsGuarded() throws Exception {
        // The none:x advancement is not loaded, so lookups give null, and the mod must cope
        // without throwing.
        assertEquals("true\ntrue\n[]\n", run("", "grant none:x c\nrevoke none:x c\nprogress none:x"));
    }

    @Test
    void hideGuiClosesAdvancementsScreen() throws Exception {
        assertEquals("no screen open\n", run("hideGui = true", "screen"));
    }

    @Test
    void patchouliSeesAllDoneWhenEitherFlagIsOn() throws Exception {
        Files.writeString(dir.resolve("player.json"), "{\"a:x\":[\"c\"]}");
        String commands = "hasdone a:x\nhasdone b:x";
        // The a:x advancement is done from player.json, and b:x reads as done only when a flag is
        // on.
        assertEquals("true\nfalse\n", run("disableTriggers = false", commands));
        assertEquals("true\ntrue\n", run("disableTriggers = true", commands));
        assertEquals("true\ntrue\n", run("disableTriggers = false\npreventLoading = true", commands));
    }
}
