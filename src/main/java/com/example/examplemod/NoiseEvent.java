/*
 * Describes one noise a player makes and how hostile mobs should react to it. StealthNoiseRules
 * builds one each tick through a tier factory, and StealthMechanicHandler reads its fields to
 * scale hearing range, suspicion gain and pursuit. Each tier factory fills every tuning field from
 * StealthConfig, so callers choose only the radius and the reason.
 */
package com.example.examplemod;

public record NoiseEvent(
        double radius,
        String reason,
        double wallPenalty,
        double minSuspicion,
        boolean forceTarget,
        boolean forceInvestigate,
        double investigationSpeed,
        double suspicionPower
) {
    /**
     * A zero radius makes hasNoise false, so the handler never alerts mobs and never reads the
     * other fields of this event.
     */
    public static NoiseEvent none() {
        return new NoiseEvent(0.0, "silent", 0.0, 1.0, false, false, 0.0, 0.0);
    }

    /**
     * The 0.01 threshold makes a radius clamped to 0, or one barely above it, count as silence.
     * calculateNoise relies on this to fall through from landing to jump to step.
     */
    public boolean hasNoise() {
        return radius > 0.01;
    }

    /**
     * Soft noises carry through walls least, yet need the highest minSuspicion, so only mobs close
     * to the source react to them.
     */
    public static NoiseEvent soft(double radius, String reason) {
        return new NoiseEvent(
                radius,
                reason,
                StealthConfig.WALL_HEARING_SOFT,
                StealthConfig.SOFT_MIN_SUSPICION,
                false,
                true,
                StealthConfig.INVESTIGATION_SPEED_SOFT,
                StealthConfig.SOFT_SUSPICION_POWER
        );
    }

    public static NoiseEvent normal(double radius, String reason) {
        return new NoiseEvent(
                radius,
                reason,
                StealthConfig.WALL_HEARING_NORMAL,
                StealthConfig.NORMAL_MIN_SUSPICION,
                false,
                true,
                StealthConfig.INVESTIGATION_SPEED_NORMAL,
                StealthConfig.NORMAL_SUSPICION_POWER
        );
    }

    /**
     * Loud and extreme tiers set forceTarget, so any mob that passes the handler's distance checks
     * targets the player even without line of sight.
     */
    public static NoiseEvent loud(double radius, String reason) {
        return new NoiseEvent(
                radius,
                reason,
                StealthConfig.WALL_HEARING_LOUD,
                StealthConfig.LOUD_MIN_SUSPICION,
                true,
                true,
                StealthConfig.INVESTIGATION_SPEED_LOUD,
                StealthConfig.LOUD_SUSPICION_POWER
        );
    }

    public static NoiseEvent extreme(double radius, String reason) {
        return new NoiseEvent(
                radius,
                reason,
                StealthConfig.WALL_HEARING_EXTREME,
                StealthConfig.EXTREME_MIN_SUSPICION,
                true,
                true,
                StealthConfig.INVESTIGATION_SPEED_EXTREME,
                StealthConfig.EXTREME_SUSPICION_POWER
        );
    }
}
