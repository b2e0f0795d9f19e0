// Stand-in for Minecraft's AdvancementsScreen.
package net.minecraft.client.gui.screens.advancements;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public class AdvancementsScreen {
    public List<ResourceLocation> tabs;

    /**
     * Every stored id becomes a tab, not just roots.
     */
    public void init() { tabs = List.copyOf(Minecraft.m_91087_().advancements.keySet()); }
}
