package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Stand-in for a mob's path navigation. It finds no path: it remembers where it was last sent and
 * how fast, and stop() clears both.
 */
public class PathNavigation {
    public Vec3 destination;
    public double speed;

    public boolean moveTo(LivingEntity entity, double speed) {
        destination = new Vec3(entity.getX(), entity.getY(), entity.getZ());
        this.speed = speed;
        return true;
    }

    public void stop() {
        destination = null;
        speed = 0.0;
    }
}
