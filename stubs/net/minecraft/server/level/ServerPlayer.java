// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.server.PlayerAdvancements;

public record ServerPlayer(PlayerAdvancements advancements) {
}
