// Stand-in for Minecraft's client.
package net.minecraft.client;

import java.util.*;
import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;
import net.minecraft.resources.ResourceLocation;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Map<ResourceLocation, Boolean> advancements = new LinkedHashMap<>();
    public AdvancementsScreen screen;

    public static Minecraft m_91087_() { return INSTANCE; }

    /**
     * Only stores the screen and runs init, unlike the game.
     */
    public void m_91152_(AdvancementsScreen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init();
        }
    }
}
