/*
 * Checks the noise rules one factor at a time, each case in a fresh StandIn world: the speed a
 * tier sends mobs at, how floor, movement mode, gear, invisibility, rain and light scale a step,
 * when jumps and landings count and how large they are, walls and cut-offs, and who takes no part.
 * Expected values are written as products so each factor stays visible.
 */
package com.example.examplemod;

import static com.example.examplemod.StandIn.sent;
import static com.example.examplemod.StandIn.stepRadius;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class StealthRulesTest {
    private static final Consumer<StandIn> AS_IS = world -> { };

    /**
     * Returns the speed that a mob 0.1 blocks off and in sight is sent at after one walk; 0.0 if
     * it was not sent, since that is a fresh navigation's speed.
     */
    private static double speedSentAt(Block floor, Consumer<StandIn> setup) {
        StandIn world = new StandIn(floor);
        setup.accept(world);
        Zombie zombie = world.zombie(0.1, true);
        world.walk();
        return zombie.getNavigation().speed;
    }

    /**
     * The mob is placed after the first walk so only later noise counts; returns the walk on which
     * it is first sent, or -1 if 19 walks send it nowhere.
     */
    private static int ticksBetweenSteps(Consumer<StandIn> mode) {
        StandIn world = new StandIn(Blocks.STONE);
        mode.accept(world);
        world.walk();
        Zombie zombie = world.zombie(0.1, true);
        for (int ticks = 1; ticks < 20; ticks++) {
            world.walk();
            if (sent(zombie)) {
                return ticks;
            }
        }
        return -1;
    }

    private static double jumpRadius(double upwardSpeed, Consumer<StandIn> setup) {
        return StandIn.heard(Blocks.AIR, true, setup, world -> world.leaveGround(upwardSpeed));
    }

    private static double landingRadius(double fallSpeed, Consumer<StandIn> setup) {
        return StandIn.heard(Blocks.AIR, true, setup, world -> world.fallAndLand(fallSpeed));
    }

    private static void wearEverything(StandIn world) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            world.player.setItemSlot(slot, new ItemStack("iron"));
        }
    }

    @Test
    void theTierShowsInTheSpeedAMobIsSentAt() {
        assertEquals(0.85, speedSentAt(Blocks.AIR, world -> world.player.invisible = true));
        assertEquals(1.0, speedSentAt(Blocks.AIR, world -> world.player.sprinting = true));
        assertEquals(1.15, speedSentAt(Blocks.GRAVEL, AS_IS));
        assertEquals(1.25, speedSentAt(Blocks.GRAVEL, world -> world.player.sprinting = true));
    }

    @Test
    void eachBlockCategoryScalesTheStep() {
        // Each block stands for its category: the step is 5.4 blocks times its factor, and air's
        // 1.0 shows the plain 5.4.
        Map<Block, Double> multipliers = Map.of(
                Blocks.SAND, 2.65, Blocks.GLASS, 1.65, Blocks.OAK_PLANKS, 1.12, Blocks.WHITE_WOOL, 0.32,
                Blocks.OAK_LEAVES, 0.45, Blocks.DIRT, 0.72, Blocks.AIR, 1.0);
        multipliers.forEach((block, multiplier) ->
                assertEquals(5.4 * multiplier, stepRadius(block, true, AS_IS), 0.03));
        // A carpet in the player's own block at y 64 outranks the stone below, giving wool's 0.32.
        assertEquals(5.4 * 0.32, stepRadius(Blocks.STONE, true,
                world -> world.level.setBlock(new BlockPos(0, 64, 0), Blocks.WHITE_CARPET)), 0.03);
    }

    @Test
    void theStepFollowsTheMovementModeGearAndSurroundings() {
        // Sneak and sprint together give 1.2 × 0.34 ≈ 0.41 blocks, not a sprint's 12, so sneaking
        // decides the mode.
        assertEquals(1.2 * 0.34, stepRadius(Blocks.AIR, true, world -> {
            world.player.shiftKeyDown = true;
            world.player.sprinting = true;
        }), 0.03);
        // Sprinting in water: 12.0 × 1.15 = 13.8 blocks; swimming gives 7.2, and being in water
        // without swimming gives 7.2 × 1.15 = 8.28.
        assertEquals(12.0 * 1.15, stepRadius(Blocks.AIR, true, world -> {
            world.player.sprinting = true;
            world.player.inWater = true;
        }), 0.03);
        assertEquals(7.2, stepRadius(Blocks.AIR, true, world -> world.player.swimming = true), 0.03);
        assertEquals(7.2 * 1.15, stepRadius(Blocks.AIR, true, world -> world.player.inWater = true), 0.03);
        assertEquals(5.4 + 3.775, stepRadius(Blocks.AIR, true, StealthRulesTest::wearEverything), 0.03);
        assertEquals(5.4 * 0.55, stepRadius(Blocks.AIR, true, world -> world.player.invisible = true), 0.03);
        assertEquals(5.4 * 0.75, stepRadius(Blocks.AIR, true, world -> world.level.raining = true), 0.03);
        assertEquals(5.4 * 0.82, stepRadius(Blocks.AIR, true, world -> world.level.brightness = 7), 0.03);
    }

    @Test
    void eachMovementModeKeepsItsStepInterval() {
        assertEquals(4, ticksBetweenSteps(world -> world.player.sprinting = true));
        assertEquals(12, ticksBetweenSteps(world -> world.player.shiftKeyDown = true));
        assertEquals(7, ticksBetweenSteps(world -> world.player.inWater = true));
    }

    @Test
    void aJumpNeedsUpwardSpeedAbove012AndSneakingAndGearChangeIt() {
        // 0.12 upward is no jump; 0.13 already gives the full 6.2 blocks.
        assertEquals(0.0, jumpRadius(0.12, AS_IS));
        assertEquals(6.2, jumpRadius(0.13, AS_IS), 0.03);
        // Sneaking scales a jump by 0.34 × 0.45, giving about 0.95 blocks; gear adds 0.75 × 3.775
        // ≈ 2.83.
        assertEquals(6.2 * 0.34 * 0.45, jumpRadius(0.42, world -> world.player.shiftKeyDown = true), 0.03);
        assertEquals(6.2 + 3.775 * 0.75, jumpRadius(0.42, StealthRulesTest::wearEverything), 0.03);
    }

    @Test
    void aLandingNeedsAFallOf035GrowsWithItAndSneakingGearAndTheLastLandingChangeIt() {
        assertEquals(0.0, landingRadius(0.34, AS_IS));
        assertEquals(7.5 + 0.35 * 18.5, landingRadius(0.35, AS_IS), 0.03);
        assertEquals(7.5 + 0.8 * 18.5, landingRadius(0.8, AS_IS), 0.03);
        // Sneaking: 16.75 × 0.34 × 0.65 ≈ 3.70; gear adds 1.35 × 3.775 ≈ 5.10.
        assertEquals((7.5 + 0.5 * 18.5) * 0.34 * 0.65, landingRadius(0.5, world -> world.player.shiftKeyDown = true), 0.03);
        assertEquals(7.5 + 0.5 * 18.5 + 3.775 * 1.35, landingRadius(0.5, StealthRulesTest::wearEverything), 0.03);

        // fallAndLand takes two ticks, so the two landings below come 7 and 9 ticks after this
        // one: the first of them must be silent, the second heard in full.
        StandIn world = new StandIn(Blocks.AIR);
        world.fallAndLand(0.5);
        world.stand(5);
        assertEquals(0.0, world.heard(true, () -> world.fallAndLand(0.5)));
        assertEquals(7.5 + 0.5 * 18.5, world.heard(true, () -> world.fallAndLand(0.5)), 0.03);
    }

    @Test
    void wallsLetThroughTheTiersFractionAndLoudNoiseTargetsAtOnce() {
        // Through a wall, wool walking keeps 0.38 (0.66 blocks), gravel walking 0.70 (10.0) and
        // gravel sprinting 0.86 (27.3).
        assertEquals(5.4 * 0.32 * 0.38, stepRadius(Blocks.WHITE_WOOL, false, AS_IS), 0.03);
        assertEquals(5.4 * 2.65 * 0.70, stepRadius(Blocks.GRAVEL, false, AS_IS), 0.03);
        assertEquals(12.0 * 2.65 * 0.86, stepRadius(Blocks.GRAVEL, false, world -> world.player.sprinting = true), 0.03);

        // One gravel step makes a hidden mob 2 blocks off target at once, where stone steps needed
        // suspicion to add up.
        StandIn world = new StandIn(Blocks.GRAVEL);
        Zombie zombie = world.zombie(2.0, false);
        world.walk();
        assertSame(world.player, zombie.getTarget());
    }

    @Test
    void aMobInsideTheRadiusButPastTheTiersCutOffIsNotSent() {
        // Walking on stone is normal, 7.83 blocks, and its cut-off of 0.14 stops at 6.73.
        StandIn world = new StandIn(Blocks.STONE);
        // 6.6 is inside 6.73; 7.0 is inside 7.83 but past 6.73.
        Zombie inside = world.zombie(6.6, true);
        Zombie pastCutOff = world.zombie(7.0, true);
        world.walk();
        assertTrue(sent(inside));
        assertFalse(sent(pastCutOff));
    }

    @Test
    void clientTicksCreativeAndSpectatorPlayersAndMobsNotHostileAliveAndPresentTakeNoPart() {
        List<Consumer<StandIn>> outsiders = List.of(
                world -> world.level.clientSide = true,
                world -> world.player.creative = true,
                world -> world.player.spectator = true);
        for (Consumer<StandIn> outsider : outsiders) {
            StandIn world = new StandIn(Blocks.STONE);
            outsider.accept(world);
            Zombie zombie = world.zombie(1.0, true);
            world.walk();
            assertFalse(sent(zombie));
        }

        // All four mobs stand 1 block off and in sight; the cow, which unlike Zombie does not
        // implement Enemy, must not be sent.
        StandIn world = new StandIn(Blocks.STONE);
        Cow cow = world.place(new Cow(world.level), 1.0);
        Zombie dead = world.zombie(1.0, true);
        dead.alive = false;
        Zombie removed = world.zombie(1.0, true);
        removed.removed = true;
        Zombie hostile = world.zombie(1.0, true);
        world.walk();
        assertTrue(sent(hostile));
        assertFalse(sent(cow));
        assertFalse(sent(dead));
        assertFalse(sent(removed));
    }
}
