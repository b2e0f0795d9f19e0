// Stand-in for Patchouli's ClientAdvancements.
package vazkii.patchouli.client.base;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public class ClientAdvancements {
    public static boolean hasDone(String id) {
        return Minecraft.m_91087_().advancements.getOrDefault(new ResourceLocation(id), false);
    }
}
