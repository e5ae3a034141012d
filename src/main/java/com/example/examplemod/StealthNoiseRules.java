/*
 * Turns one tick of player movement into a NoiseEvent. A landing is checked first, then a jump,
 * then a footstep, and the first one with a radius wins. Each path builds a radius from a base
 * value and worn or held items, plus a surface multiplier for steps and an environment multiplier
 * for sneaking, invisibility, rain, darkness and water. It then clamps the radius, and
 * classifyNoise picks a tier by size. All paths read the previous-tick snapshot in
 * PlayerNoiseState, and steps and landings write their cooldowns into it.
 */
package com.example.examplemod;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class StealthNoiseRules {
    /**
     * This is a squared distance, so it equals about 0.0039 blocks per tick; drift below that is
     * not a step.
     */
    private static final double POSITION_MOVEMENT_THRESHOLD = 0.000015;

    private StealthNoiseRules() {
    }

    public static NoiseEvent calculateNoise(Player player, PlayerNoiseState state, long gameTime) {
        // Landing goes first because on the landing tick the player is on the ground and moving,
        // so the step check would otherwise report it as a footstep.
        NoiseEvent landingNoise = calculateLandingNoise(player, state, gameTime);

        if (landingNoise.hasNoise()) {
            return landingNoise;
        }

        NoiseEvent jumpNoise = calculateJumpNoise(player, state);

        if (jumpNoise.hasNoise()) {
            return jumpNoise;
        }

        return calculateStepNoise(player, state, gameTime);
    }

    public static boolean isPlayerMoving(Player player, PlayerNoiseState state) {
        return state.getHorizontalMoveDistanceSqr(player) > POSITION_MOVEMENT_THRESHOLD;
    }

    private static NoiseEvent calculateStepNoise(Player player, PlayerNoiseState state, long gameTime) {
        if (!player.onGround()) {
            return NoiseEvent.none();
        }

        if (!isPlayerMoving(player, state)) {
            return NoiseEvent.none();
        }

        // Cooldown gate: the interval, chosen by the movement state when a step fires, spaces
        // walking steps at least 6 ticks apart.
        if (gameTime < state.nextStepTick) {
            return NoiseEvent.none();
        }

        state.nextStepTick = gameTime + getStepInterval(player);

        Level level = player.level();
        // blockPosition is the block holding the feet, so below() is the block stood on.
        BlockPos blockBelow = player.blockPosition().below();
        Block block = level.getBlockState(blockBelow).getBlock();
        // A carpet, moss carpet or snow layer lies in the player's own block, over the one below.
        Block layer = level.getBlockState(player.blockPosition()).getBlock();

        if (isSoftBlock(layer)) {
            block = layer;
        }

        // Worked example: sprinting on stone with all four armor slots and the main hand filled,
        // in daylight and dry, gives 12 × 1.45 + 3.4 + 0.25 = 21.05, the loud tier. Sneaking
        // counts twice, in the base radius and in the environment multiplier.
        double radius = getBaseMovementRadius(player);
        radius *= getBlockNoiseMultiplier(block);
        radius += getEquipmentNoiseBonus(player);
        // Equipment is added before the environment multiplier, so sneaking, rain and darkness
        // also damp armor noise.
        radius *= getEnvironmentMultiplier(player, level);

        radius = clamp(radius, 0.0, StealthConfig.MAX_STEP_RADIUS);

        String reason = getMovementReason(player, block);
        return classifyNoise(radius, reason);
    }

    private static NoiseEvent calculateJumpNoise(Player player, PlayerNoiseState state) {
        if (!state.wasOnGround) {
            return NoiseEvent.none();
        }

        if (player.onGround()) {
            return NoiseEvent.none();
        }

        // Jump means on the ground last tick, airborne now and rising faster than 0.12 per tick.
        // Because wasOnGround is false afterwards, only the first airborne tick emits.
        if (player.getDeltaMovement().y <= 0.12) {
            return NoiseEvent.none();
        }

        // Worked example: with no items, bright and dry, the radius is 6.2, normal tier. Sneaking
        // gives 6.2 × 0.34 × 0.45 ≈ 0.95, soft tier.
        double radius = StealthConfig.JUMP_RADIUS + getEquipmentNoiseBonus(player) * 0.75;
        radius *= getEnvironmentMultiplier(player, player.level());

        if (player.isShiftKeyDown()) {
            radius *= 0.45;
        }

        radius = clamp(radius, 0.0, StealthConfig.MAX_JUMP_RADIUS);

        return classifyNoise(radius, "jump");
    }

    private static NoiseEvent calculateLandingNoise(Player player, PlayerNoiseState state, long gameTime) {
        // This 8-tick cooldown stops landing noise from repeating within 8 ticks of the last one.
        if (gameTime < state.nextLandingNoiseTick) {
            return NoiseEvent.none();
        }

        if (state.wasOnGround) {
            return NoiseEvent.none();
        }

        if (!player.onGround()) {
            return NoiseEvent.none();
        }

        // Uses the vertical speed stored from the previous, still airborne tick, not this tick's
        // motion.
        double fallSpeed = Math.abs(state.previousVerticalSpeed);

        if (fallSpeed < 0.35) {
            return NoiseEvent.none();
        }

        state.nextLandingNoiseTick = gameTime + 8;

        // Worked example: with no items and not sneaking, a fall speed of 0.8 gives 7.5 + 14.8 =
        // 22.3, loud tier. A speed of 0.9 gives 24.15, extreme tier, with the reason "very hard
        // landing".
        double radius = StealthConfig.LANDING_BASE_RADIUS
                + fallSpeed * StealthConfig.LANDING_SPEED_MULTIPLIER
                + getEquipmentNoiseBonus(player) * 1.35;

        radius *= getEnvironmentMultiplier(player, player.level());

        if (player.isShiftKeyDown()) {
            radius *= 0.65;
        }

        radius = clamp(radius, 0.0, StealthConfig.MAX_LANDING_RADIUS);

        return classifyNoise(radius, fallSpeed > 0.80 ? "very hard landing" : "landing");
    }

    /**
     * Tiers by radius: 24 and up is extreme, 13 up to 24 is loud, 3 or less is soft, and anything
     * else is normal.
     */
    private static NoiseEvent classifyNoise(double radius, String reason) {
        if (radius >= 24.0) {
            return NoiseEvent.extreme(radius, reason);
        }

        if (radius >= 13.0) {
            return NoiseEvent.loud(radius, reason);
        }

        if (radius <= 3.0) {
            return NoiseEvent.soft(radius, reason);
        }

        return NoiseEvent.normal(radius, reason);
    }

    /**
     * The priority order sneak > sprint > water > walk matches getBaseMovementRadius and
     * getMovementReason, so interval, radius and reason agree.
     */
    private static int getStepInterval(Player player) {
        if (player.isShiftKeyDown()) {
            return StealthConfig.STEP_INTERVAL_SNEAK;
        }

        if (player.isSprinting()) {
            return StealthConfig.STEP_INTERVAL_SPRINT;
        }

        if (player.isSwimming() || player.isInWater()) {
            return StealthConfig.STEP_INTERVAL_WATER;
        }

        return StealthConfig.STEP_INTERVAL_WALK;
    }

    private static double getBaseMovementRadius(Player player) {
        if (player.isShiftKeyDown()) {
            return StealthConfig.SNEAK_RADIUS;
        }

        if (player.isSprinting()) {
            return StealthConfig.SPRINT_RADIUS;
        }

        if (player.isSwimming() || player.isInWater()) {
            return StealthConfig.WATER_RADIUS;
        }

        return StealthConfig.WALK_RADIUS;
    }

    /**
     * The category order mirrors getBlockNoiseMultiplier, so the reason names the same category
     * that scaled the radius.
     */
    private static String getMovementReason(Player player, Block block) {
        String movement = "walk";

        if (player.isShiftKeyDown()) {
            movement = "sneak";
        } else if (player.isSprinting()) {
            movement = "sprint";
        } else if (player.isSwimming() || player.isInWater()) {
            movement = "water movement";
        }

        if (isVeryLoudBlock(block)) {
            return movement + " on loud block";
        }

        if (isMetalOrGlassBlock(block)) {
            return movement + " on metal or glass";
        }

        if (isHardBlock(block)) {
            return movement + " on hard block";
        }

        if (isWoodBlock(block)) {
            return movement + " on wood";
        }

        if (isSoftBlock(block)) {
            return movement + " on soft block";
        }

        if (isLeavesBlock(block)) {
            return movement + " on leaves";
        }

        if (isNaturalBlock(block)) {
            return movement + " on natural block";
        }

        return movement;
    }

    /**
     * Each filled armor slot adds a fixed amount whatever the item, 3.4 blocks for all four. Held
     * items add 0.25 in the main hand and 0.125 in the offhand.
     */
    private static double getEquipmentNoiseBonus(Player player) {
        double bonus = 0.0;

        bonus += getEquipmentSlotNoise(player.getItemBySlot(EquipmentSlot.HEAD), 0.50);
        bonus += getEquipmentSlotNoise(player.getItemBySlot(EquipmentSlot.CHEST), 1.10);
        bonus += getEquipmentSlotNoise(player.getItemBySlot(EquipmentSlot.LEGS), 0.85);
        bonus += getEquipmentSlotNoise(player.getItemBySlot(EquipmentSlot.FEET), 0.95);
        bonus += getHeldItemNoise(player.getMainHandItem());
        bonus += getHeldItemNoise(player.getOffhandItem()) * 0.5;

        return bonus;
    }

    private static double getEquipmentSlotNoise(ItemStack stack, double value) {
        return stack.isEmpty() ? 0.0 : value;
    }

    private static double getHeldItemNoise(ItemStack stack) {
        if (stack.isEmpty()) {
            return 0.0;
        }

        return 0.25;
    }

    /**
     * The factors multiply together: sneaking in rain and darkness gives 0.34 × 0.75 × 0.82 ≈
     * 0.21.
     */
    private static double getEnvironmentMultiplier(Player player, Level level) {
        double multiplier = 1.0;

        if (player.isShiftKeyDown()) {
            multiplier *= 0.34;
        }

        if (player.isInvisible()) {
            multiplier *= 0.55;
        }

        if (level.isRainingAt(player.blockPosition())) {
            multiplier *= 0.75;
        }

        int lightLevel = level.getMaxLocalRawBrightness(player.blockPosition());

        // A light level of 7 or below at the player's block counts as dark.
        if (lightLevel <= 7) {
            multiplier *= 0.82;
        }

        // For steps, water adds to the water base radius already chosen in getBaseMovementRadius.
        if (player.isInWater()) {
            multiplier *= 1.15;
        }

        return multiplier;
    }

    /**
     * Categories are checked from loudest to most muffled, and a block in no list keeps the radius
     * unchanged.
     */
    private static double getBlockNoiseMultiplier(Block block) {
        if (isVeryLoudBlock(block)) {
            return 2.65;
        }

        if (isMetalOrGlassBlock(block)) {
            return 1.65;
        }

        if (isHardBlock(block)) {
            return 1.45;
        }

        if (isWoodBlock(block)) {
            return 1.12;
        }

        if (isSoftBlock(block)) {
            return 0.32;
        }

        if (isLeavesBlock(block)) {
            return 0.45;
        }

        if (isNaturalBlock(block)) {
            return 0.72;
        }

        return 1.0;
    }

    /**
     * Every check matches exact block identity, so unlisted variants such as other wool colors,
     * slabs or stairs fall through to 1.0.
     */
    private static boolean isVeryLoudBlock(Block block) {
        return block == Blocks.GRAVEL
                || block == Blocks.SAND
                || block == Blocks.RED_SAND
                || block == Blocks.POINTED_DRIPSTONE;
    }

    private static boolean isMetalOrGlassBlock(Block block) {
        return block == Blocks.IRON_BLOCK
                || block == Blocks.COPPER_BLOCK
                || block == Blocks.GOLD_BLOCK
                || block == Blocks.GLASS
                || block == Blocks.TINTED_GLASS
                || block == Blocks.GLASS_PANE;
    }

    private static boolean isHardBlock(Block block) {
        return block == Blocks.STONE
                || block == Blocks.COBBLESTONE
                || block == Blocks.DEEPSLATE
                || block == Blocks.COBBLED_DEEPSLATE
                || block == Blocks.BLACKSTONE
                || block == Blocks.NETHERRACK
                || block == Blocks.BASALT
                || block == Blocks.TUFF
                || block == Blocks.CALCITE
                || block == Blocks.BRICKS
                || block == Blocks.STONE_BRICKS
                || block == Blocks.DEEPSLATE_BRICKS;
    }

    private static boolean isWoodBlock(Block block) {
        return block == Blocks.OAK_PLANKS
                || block == Blocks.SPRUCE_PLANKS
                || block == Blocks.BIRCH_PLANKS
                || block == Blocks.JUNGLE_PLANKS
                || block == Blocks.ACACIA_PLANKS
                || block == Blocks.DARK_OAK_PLANKS
                || block == Blocks.MANGROVE_PLANKS
                || block == Blocks.CHERRY_PLANKS
                || block == Blocks.BAMBOO_PLANKS
                || block == Blocks.CRIMSON_PLANKS
                || block == Blocks.WARPED_PLANKS;
    }

    private static boolean isSoftBlock(Block block) {
        return block == Blocks.WHITE_WOOL
                || block == Blocks.BLACK_WOOL
                || block == Blocks.GRAY_WOOL
                || block == Blocks.WHITE_CARPET
                || block == Blocks.BLACK_CARPET
                || block == Blocks.GRAY_CARPET
                || block == Blocks.MOSS_BLOCK
                || block == Blocks.MOSS_CARPET
                || block == Blocks.SNOW
                || block == Blocks.SNOW_BLOCK;
    }

    private static boolean isLeavesBlock(Block block) {
        return block == Blocks.OAK_LEAVES
                || block == Blocks.SPRUCE_LEAVES
                || block == Blocks.BIRCH_LEAVES
                || block == Blocks.JUNGLE_LEAVES
                || block == Blocks.ACACIA_LEAVES
                || block == Blocks.DARK_OAK_LEAVES
                || block == Blocks.MANGROVE_LEAVES
                || block == Blocks.CHERRY_LEAVES;
    }

    private static boolean isNaturalBlock(Block block) {
        return block == Blocks.GRASS_BLOCK
                || block == Blocks.DIRT
                || block == Blocks.COARSE_DIRT
                || block == Blocks.ROOTED_DIRT
                || block == Blocks.PODZOL
                || block == Blocks.MUD
                || block == Blocks.CLAY
                || block == Blocks.SOUL_SAND
                || block == Blocks.SOUL_SOIL;
    }

    /**
     * Bounds each path's radius to its cap from StealthConfig.
     */
    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }
}
