/*
 * Tuning constants for the stealth mechanic, read by the noise rules, the NoiseEvent tier
 * factories and the mob-alerting handler.
 */
package com.example.examplemod;

public final class StealthConfig {
    public static final boolean DEBUG_MESSAGES = false;

    public static final int MOB_REACTION_COOLDOWN_TICKS = 8;
    /**
     * At 20 ticks per second this is 12 seconds. A state whose suspicion is 0 is dropped once this
     * many ticks have passed since its last update.
     */
    public static final int SUSPICION_MEMORY_TICKS = 20 * 12;

    public static final double MAX_INVESTIGATION_RADIUS = 42.0;

    public static final double WALK_RADIUS = 5.4;
    public static final double SPRINT_RADIUS = 12.0;
    public static final double SNEAK_RADIUS = 1.2;
    public static final double WATER_RADIUS = 7.2;
    public static final double JUMP_RADIUS = 6.2;

    public static final double LANDING_BASE_RADIUS = 7.5;
    public static final double LANDING_SPEED_MULTIPLIER = 18.5;

    /**
     * Caps applied by clamp after every multiplier; landing can reach the farthest.
     */
    public static final double MAX_STEP_RADIUS = 36.0;
    public static final double MAX_JUMP_RADIUS = 20.0;
    public static final double MAX_LANDING_RADIUS = 44.0;

    public static final double WALL_HEARING_SOFT = 0.38;
    public static final double WALL_HEARING_NORMAL = 0.52;
    public static final double WALL_HEARING_LOUD = 0.70;
    public static final double WALL_HEARING_EXTREME = 0.86;

    /**
     * The decay is linear, so a full 1.0 suspicion empties in about 72 ticks (1.0 / 0.014 ≈ 71.4).
     */
    public static final double SUSPICION_DECAY_PER_TICK = 0.014;
    /**
     * Both thresholds are compared against accumulated suspicion in the handler; reaching 0.68
     * targets the player even without sight.
     */
    public static final double SUSPICION_INVESTIGATE_LEVEL = 0.22;
    public static final double SUSPICION_TARGET_LEVEL = 0.68;

    public static final double SOFT_SUSPICION_POWER = 0.18;
    public static final double NORMAL_SUSPICION_POWER = 0.34;
    public static final double LOUD_SUSPICION_POWER = 0.58;
    public static final double EXTREME_SUSPICION_POWER = 0.85;

    /**
     * This is the minimum distance factor, 1 − distance / effectiveRadius, that a mob needs in
     * order to react. For example, a soft noise of radius 3 reaches a mob in sight only within 3 ×
     * (1 − 0.24) = 2.28 blocks.
     */
    public static final double SOFT_MIN_SUSPICION = 0.24;
    public static final double NORMAL_MIN_SUSPICION = 0.14;
    public static final double LOUD_MIN_SUSPICION = 0.07;
    public static final double EXTREME_MIN_SUSPICION = 0.02;

    public static final double INVESTIGATION_SPEED_SOFT = 0.85;
    public static final double INVESTIGATION_SPEED_NORMAL = 1.0;
    public static final double INVESTIGATION_SPEED_LOUD = 1.15;
    public static final double INVESTIGATION_SPEED_EXTREME = 1.25;

    public static final boolean SNEAK_CAN_BREAK_TARGET_WITHOUT_LINE_OF_SIGHT = true;
    /**
     * Continuous sneaking needed before mobs that cannot see the player may lose their target.
     */
    public static final int SNEAK_BREAK_TARGET_DELAY_TICKS = 35;
    public static final double SNEAK_BREAK_TARGET_RADIUS = 14.0;

    /**
     * Ticks between step noises; sneaking is checked first, so a sneaking sprinter uses 12.
     */
    public static final int STEP_INTERVAL_WALK = 6;
    public static final int STEP_INTERVAL_SPRINT = 4;
    public static final int STEP_INTERVAL_SNEAK = 12;
    public static final int STEP_INTERVAL_WATER = 7;

    private StealthConfig() {
    }
}
