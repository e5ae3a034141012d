package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

/**
 * Stand-in for Minecraft's mob: a target and a navigation. Line of sight is a plain setting, the
 * same towards every entity; the stand-in traces no rays.
 */
public abstract class Mob extends LivingEntity {
    private final PathNavigation navigation = new PathNavigation();
    private LivingEntity target;
    public boolean lineOfSight = true;

    protected Mob(Level level) {
        super(level);
    }

    public boolean hasLineOfSight(LivingEntity entity) {
        return lineOfSight;
    }

    public LivingEntity getTarget() {
        return target;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    public PathNavigation getNavigation() {
        return navigation;
    }
}
