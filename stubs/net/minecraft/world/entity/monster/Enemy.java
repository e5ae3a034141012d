package net.minecraft.world.entity.monster;

/**
 * Stand-in for Minecraft's marker of hostile mobs.
 */
public interface Enemy {
}
