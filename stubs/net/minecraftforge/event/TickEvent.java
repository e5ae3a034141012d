package net.minecraftforge.event;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.EventBus;

/**
 * Stand-in for Forge's tick events. The host posts PlayerTickEvent.Post on its BUS after it has
 * ticked a player.
 */
public class TickEvent {
    public static class PlayerTickEvent {
        public record Post(Player player) {
            public static final EventBus<Post> BUS = new EventBus<>();
        }
    }
}
