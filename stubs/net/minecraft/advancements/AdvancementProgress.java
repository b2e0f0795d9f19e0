// Stand-in for Minecraft's AdvancementProgress.
package net.minecraft.advancements;

import java.util.TreeSet;

public class AdvancementProgress extends TreeSet<String> {
}
