/*
 * Per-player movement memory kept across ticks. The noise rules compare the current tick against
 * the previous-tick snapshot to detect steps, jumps and landings, and they store step and landing
 * cooldowns here. The handler calls updateSneakState before the rules run and updateAfterTick
 * after them, so the snapshot always describes the previous tick.
 */
package com.example.examplemod;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public final class PlayerNoiseState {
    public boolean initialized;
    public boolean wasOnGround;
    public double previousVerticalSpeed;
    public double previousX;
    public double previousY;
    public double previousZ;
    public BlockPos previousBlockPos;
    public long nextStepTick;
    public long nextLandingNoiseTick;
    /**
     * -1 means not sneaking; updateSneakState stores the first tick the key was held.
     */
    public long sneakStartTick = -1;

    public double getHorizontalMoveDistanceSqr(Player player) {
        // Before the first updateAfterTick the previous position is zero, so this reports no
        // movement instead of the distance from the origin.
        if (!initialized) {
            return 0.0;
        }

        double dx = player.getX() - previousX;
        double dz = player.getZ() - previousZ;

        return dx * dx + dz * dz;
    }

    public void updateSneakState(Player player, long gameTime) {
        if (player.isShiftKeyDown()) {
            if (sneakStartTick < 0) {
                sneakStartTick = gameTime;
            }
        } else {
            sneakStartTick = -1;
        }
    }

    public boolean hasSneakedLongEnough(long gameTime) {
        return sneakStartTick >= 0 && gameTime - sneakStartTick >= StealthConfig.SNEAK_BREAK_TARGET_DELAY_TICKS;
    }

    public void updateAfterTick(Player player) {
        initialized = true;
        wasOnGround = player.onGround();
        previousVerticalSpeed = player.getDeltaMovement().y;
        previousX = player.getX();
        previousY = player.getY();
        previousZ = player.getZ();
        previousBlockPos = player.blockPosition();
    }
}
