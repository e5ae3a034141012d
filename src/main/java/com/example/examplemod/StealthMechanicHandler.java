/*
 * Server-side per-tick driver of the stealth mechanic. For each player not in creative or
 * spectator mode, it updates the sneak timer, prunes expired suspicion, and asks StealthNoiseRules
 * for this tick's noise. It then alerts hostile mobs in range, lets a long-sneaking player shake
 * off pursuers who cannot see them, and finally snapshots the player's movement. Player states and
 * per player–mob suspicion live in two static maps shared across every level.
 */
package com.example.examplemod;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;

public final class StealthMechanicHandler {
    /**
     * Keyed by player UUID; an entry is created on the player's first handled tick.
     */
    private static final Map<UUID, PlayerNoiseState> PLAYER_STATES = new HashMap<>();
    /**
     * Keyed by "playerUUID:mobUUID", so each mob tracks its suspicion of each player separately.
     */
    private static final Map<String, MobSuspicionState> SUSPICION_STATES = new HashMap<>();

    private StealthMechanicHandler() {
    }

    /**
     * Registering more than once would run the whole tick logic that many times per player tick.
     */
    public static void register() {
        TickEvent.PlayerTickEvent.Post.BUS.addListener(StealthMechanicHandler::onPlayerTick);
    }

    private static void onPlayerTick(TickEvent.PlayerTickEvent.Post event) {
        Player player = event.player();
        Level level = player.level();

        if (level.isClientSide()) {
            return;
        }

        if (player.isCreative() || player.isSpectator()) {
            return;
        }

        final long gameTime = level.getGameTime();

        PlayerNoiseState playerState = PLAYER_STATES.computeIfAbsent(player.getUUID(), ignored -> new PlayerNoiseState());
        // The sneak timer is updated first because the noise rules and the sneak-break check read
        // it on this same tick.
        playerState.updateSneakState(player, gameTime);
        // Runs on every player tick. With several players it repeats within one game tick, which
        // changes nothing because decayTo returns early when gameTime has not advanced.
        cleanupSuspicionStates(gameTime);

        NoiseEvent noiseEvent = StealthNoiseRules.calculateNoise(player, playerState, gameTime);

        if (noiseEvent.hasNoise()) {
            alertHostileMobs(player, level, noiseEvent, gameTime);
        }

        tryBreakTargetsWhileSneaking(player, level, playerState, gameTime);
        // The snapshot must come last, since the rules compared this tick against the previous
        // one; taking it earlier would hide every step, jump and landing.
        playerState.updateAfterTick(player);
    }

    private static void alertHostileMobs(Player player, Level level, NoiseEvent noiseEvent, long gameTime) {
        double maxRadius = noiseEvent.radius();

        // The box uses the full radius, and the wall penalty only shrinks it, so the box holds
        // every mob that could hear.
        AABB searchBox = player.getBoundingBox().inflate(maxRadius);
        List<Mob> mobs = level.getEntitiesOfClass(Mob.class, searchBox);

        for (Mob mob : mobs) {
            if (!isValidHostileMob(mob)) {
                continue;
            }

            MobSuspicionState suspicionState = getSuspicionState(player, mob);
            // Decaying first means the cooldown check and the thresholds below see the current
            // suspicion.
            suspicionState.decayTo(gameTime);

            if (gameTime - suspicionState.lastReactTick < StealthConfig.MOB_REACTION_COOLDOWN_TICKS) {
                continue;
            }

            double distance = Math.sqrt(mob.distanceToSqr(player));
            double effectiveRadius = maxRadius;

            boolean hasLineOfSight = mob.hasLineOfSight(player);

            if (!hasLineOfSight) {
                effectiveRadius *= noiseEvent.wallPenalty();
            }

            if (distance > effectiveRadius) {
                continue;
            }

            // Worked example: a radius of 10 is the normal tier, and with no sight the effective
            // radius is 5.2. A mob 3 blocks away gets 1 − 3/5.2 ≈ 0.42, which is above 0.14, and
            // gains 0.42 × 0.34 ≈ 0.14 suspicion. The max prevents division by zero.
            double distanceFactor = 1.0 - (distance / Math.max(0.001, effectiveRadius));

            if (distanceFactor < noiseEvent.minSuspicion()) {
                continue;
            }

            double addedSuspicion = distanceFactor * noiseEvent.suspicionPower();

            if (hasLineOfSight) {
                addedSuspicion *= 1.35;
            }

            suspicionState.addSuspicion(addedSuspicion, gameTime);
            suspicionState.lastReactTick = gameTime;

            // Every tier sets forceInvestigate, so each mob that reaches this point paths toward
            // the player's current position at the tier's speed.
            boolean shouldTarget = hasLineOfSight || noiseEvent.forceTarget() || suspicionState.suspicion >= StealthConfig.SUSPICION_TARGET_LEVEL;
            boolean shouldInvestigate = noiseEvent.forceInvestigate() || suspicionState.suspicion >= StealthConfig.SUSPICION_INVESTIGATE_LEVEL;

            if (shouldTarget) {
                mob.setTarget(player);
            }

            if (shouldInvestigate) {
                mob.getNavigation().moveTo(player, noiseEvent.investigationSpeed());
            }
        }
    }

    /**
     * Mobs targeting this player without sight lose target and path, and suspicion is capped at
     * 0.18, under the 0.22 investigate level. Resetting lastUpdatedTick restarts decay and the
     * memory window from now.
     */
    private static void tryBreakTargetsWhileSneaking(Player player, Level level, PlayerNoiseState playerState, long gameTime) {
        if (!StealthConfig.SNEAK_CAN_BREAK_TARGET_WITHOUT_LINE_OF_SIGHT) {
            return;
        }

        if (!player.isShiftKeyDown()) {
            return;
        }

        if (!playerState.hasSneakedLongEnough(gameTime)) {
            return;
        }

        AABB searchBox = player.getBoundingBox().inflate(StealthConfig.SNEAK_BREAK_TARGET_RADIUS);
        List<Mob> mobs = level.getEntitiesOfClass(Mob.class, searchBox);

        for (Mob mob : mobs) {
            if (!isValidHostileMob(mob)) {
                continue;
            }

            if (mob.getTarget() != player) {
                continue;
            }

            if (mob.hasLineOfSight(player)) {
                continue;
            }

            mob.setTarget(null);
            mob.getNavigation().stop();

            MobSuspicionState suspicionState = getSuspicionState(player, mob);
            suspicionState.suspicion = Math.min(suspicionState.suspicion, 0.18);
            suspicionState.lastUpdatedTick = gameTime;
        }
    }

    private static boolean isValidHostileMob(Mob mob) {
        // Only Enemy mobs count; dead or removed ones are skipped so they gain no state.
        return mob.isAlive() && !mob.isRemoved() && mob instanceof Enemy;
    }

    private static MobSuspicionState getSuspicionState(Player player, Mob mob) {
        // Entries are created on demand, so merely examining a mob adds one, which stays until
        // cleanup expires it.
        String key = player.getUUID() + ":" + mob.getUUID();
        return SUSPICION_STATES.computeIfAbsent(key, ignored -> new MobSuspicionState());
    }

    private static void cleanupSuspicionStates(long gameTime) {
        if (SUSPICION_STATES.isEmpty()) {
            return;
        }

        Iterator<Map.Entry<String, MobSuspicionState>> iterator = SUSPICION_STATES.entrySet().iterator();

        while (iterator.hasNext()) {
            MobSuspicionState state = iterator.next().getValue();
            // Decaying before the expiry test means a state that hits 0 on this tick starts its
            // memory window now.
            state.decayTo(gameTime);

            if (state.isExpired(gameTime)) {
                iterator.remove();
            }
        }
    }
}
