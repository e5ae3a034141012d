package com.example.examplemod;

public final class MobSuspicionState {
    public double suspicion;
    public long lastUpdatedTick;
    public long lastReactTick;

    /**
     * Decays linearly by SUSPICION_DECAY_PER_TICK per elapsed tick and floors at 0. For example,
     * 0.5 becomes 0.36 after 10 ticks. If gameTime has not advanced, or suspicion is already 0,
     * nothing changes, so lastUpdatedTick keeps the tick at which suspicion reached 0.
     */
    public void decayTo(long gameTime) {
        long delta = Math.max(0, gameTime - lastUpdatedTick);

        if (delta <= 0 || suspicion <= 0.0) {
            return;
        }

        double decay = delta * StealthConfig.SUSPICION_DECAY_PER_TICK;
        suspicion = Math.max(0.0, suspicion - decay);
        lastUpdatedTick = gameTime;
    }

    public void addSuspicion(double amount, long gameTime) {
        // Decay the old value first so the new amount is not reduced for time that passed before
        // it arrived.
        decayTo(gameTime);
        suspicion = Math.min(1.0, suspicion + amount);
        lastUpdatedTick = gameTime;
    }

    /**
     * True only when suspicion is zero and more than SUSPICION_MEMORY_TICKS have passed since
     * lastUpdatedTick.
     */
    public boolean isExpired(long gameTime) {
        return suspicion <= 0.0 && gameTime - lastUpdatedTick > StealthConfig.SUSPICION_MEMORY_TICKS;
    }
}
