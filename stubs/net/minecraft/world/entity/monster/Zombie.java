package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * Stand-in for a hostile mob.
 */
public class Zombie extends Mob implements Enemy {
    /**
     * No AI goals, unlike Minecraft's zombie.
     */
    public Zombie(Level level) {
        super(level);
    }
}
