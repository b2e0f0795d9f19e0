// Stand-in for Minecraft's criterion triggers.
package net.minecraft.advancements.critereon;

import java.util.function.Predicate;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public record SimpleCriterionTrigger(ResourceLocation id) {
    public void trigger(ServerPlayer player, Predicate<String> test) {
        // Scans every advancement; Minecraft checks only the player's registered listeners.
        player.advancements().manager.advancements.values().forEach(advancement -> advancement.criteria().forEach((name, trigger) -> {
            if (trigger.equals(id) && test.test(name)) {
                player.advancements().award(advancement, name);
            }
        }));
    }
}
