package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * Stand-in for a mob that is not hostile.
 */
public class Cow extends Mob {
    public Cow(Level level) {
        super(level);
    }
}
