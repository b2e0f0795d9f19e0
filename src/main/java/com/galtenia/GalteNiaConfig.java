/*
 * Declares the mod's four settings on one shared builder inside a static block, then exposes the
 * built spec so it can be registered as a common config. Each setting is a static handle, and the
 * mixins call its get() at the moment they use it. disableTriggers defaults to true and the other
 * two booleans to false, while allowedNamespaces defaults to an empty list.
 */
package com.galtenia;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

/**
 * Builds the single spec once, during class initialization, in declaration order. register() must
 * be called before the spec is attached to galtenia.toml.
 */
public class GalteNiaConfig {
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue disableTriggers;
    public static final ForgeConfigSpec.BooleanValue preventLoading;
    public static final ForgeConfigSpec.BooleanValue hideGui;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> allowedNamespaces;

    static {
        // Every key defined before pop() is nested under this section name in the file.
        BUILDER.push("GalteNia Configuration");

        disableTriggers = BUILDER
                .comment("Disable advancement trigger checks (safe, ~9% CPU savings)")
                .comment("Advancements still exist but cannot be earned through gameplay")
                .define("disableTriggers", true);

        preventLoading = BUILDER
                .comment("Prevent advancements from loading entirely (aggressive)")
                .comment("Saves memory and startup time, but may break mods that query advancements")
                .comment("Requires server restart to take effect")
                .define("preventLoading", false);

        hideGui = BUILDER
                .comment("Hide the advancement GUI screen (client-side, cosmetic)")
                .comment("Closes the screen immediately when opened")
                .define("hideGui", false);

        // The validator accepts only String elements, and an empty list passes;
        // PreventLoadingMixin treats an empty list as removing every advancement.
        allowedNamespaces = BUILDER
                .comment("Mod namespaces whose advancements should still load when preventLoading=true")
                .comment("This allows compatibility with mods that query advancement data (like Patchouli books)")
                .comment("Example: [\"patchouli\", \"alexscaves\", \"create\"]")
                .defineListAllowEmpty(List.of("allowedNamespaces"), () -> List.of(), obj -> obj instanceof String);

        BUILDER.pop();
        // build() must follow pop() and every define call, since SPEC holds only what the builder
        // contains at this moment.
        SPEC = BUILDER.build();
    }

    public static void register() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SPEC, "galtenia.toml");
    }
}
