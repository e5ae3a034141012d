/*
 * Checks the handler's work across ticks, each test in its own StandIn world: that a posted tick
 * reaches it, the walking step interval, jumps and landings, how a hidden mob's suspicion builds,
 * decays and is forgotten, and how sneaking sheds pursuers. Tests drive ticks with walk and stand
 * and read mobs' targets and navigation back; the last one reads the handler's private state map
 * by reflection.
 */
package com.example.examplemod;

import static com.example.examplemod.StandIn.sent;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class StealthJobsTest {
    @Test
    void aPostedPlayerTickReachesTheHandler() {
        StandIn world = new StandIn(Blocks.STONE);
        Zombie zombie = world.zombie(3.0, true);
        world.walk();
        assertSame(world.player, zombie.getTarget());
    }

    @Test
    void walkingOnStoneMakesAStepNoiseEverySixTicks() {
        // 5.4 × 1.45 is 7.83 blocks; the 0.03 tolerance covers the line's 0.02-block spacing,
        // which the division by 1 − 0.14 stretches to about 0.023.
        assertEquals(5.4 * 1.45, StandIn.stepRadius(Blocks.STONE, true, world -> { }), 0.03);

        StandIn world = new StandIn(Blocks.STONE);
        // Placing the mob after this walk keeps this tick's noise from it; the next five walks
        // must stay silent and the sixth must send it.
        world.walk();
        Zombie zombie = world.zombie(1.0, true);
        for (int i = 0; i < 5; i++) {
            world.walk();
        }
        assertFalse(sent(zombie));
        world.walk();
        assertTrue(sent(zombie));
    }

    @Test
    void leavingTheGroundWithUpwardSpeedIsAJumpAndWalkingOffAnEdgeIsNot() {
        StandIn world = new StandIn(Blocks.AIR);
        assertEquals(6.2, world.heard(true, () -> world.leaveGround(0.42)), 0.03);
        // leaveGround never sets onGround back, so the player is still airborne from the jump
        // above and this call must be silent.
        assertEquals(0.0, world.heard(true, () -> world.leaveGround(0.34)));
        StandIn edge = new StandIn(Blocks.AIR);
        assertEquals(0.0, edge.heard(true, () -> edge.leaveGround(-0.08)));
    }

    @Test
    void landingAtHalfABlockATickIsLoud() {
        StandIn world = new StandIn(Blocks.AIR);
        // 7.5 + 0.5 × 18.5 = 16.75 blocks.
        assertEquals(7.5 + 0.5 * 18.5, world.heard(true, () -> world.fallAndLand(0.5)), 0.03);
    }

    @Test
    void aMobBehindAWallHearsLessAndTargetsOnlyOnceItsSuspicionAddsUp() {
        // A wall leaves 0.52 of the stone step: 7.83 × 0.52 ≈ 4.07 blocks.
        assertEquals(5.4 * 1.45 * 0.52, StandIn.stepRadius(Blocks.STONE, false, world -> { }), 0.03);

        // Each step adds about 0.30; the mob reacts to every second one (8-tick cooldown), and
        // 12 ticks take 0.168 off, so the fourth reaction passes 0.68.
        StandIn world = new StandIn(Blocks.STONE);
        Zombie zombie = world.zombie(0.4, false);
        world.walk();
        Vec3 firstDestination = zombie.getNavigation().destination;
        assertEquals(1.0, zombie.getNavigation().speed);
        for (int i = 0; i < 6; i++) {
            world.walk();
        }
        // The step at tick 7 falls inside the cooldown, so the destination is still the same
        // object; the step at tick 13 resends the mob with a new Vec3.
        assertSame(firstDestination, zombie.getNavigation().destination);
        for (int i = 0; i < 6; i++) {
            world.walk();
        }
        assertNotSame(firstDestination, zombie.getNavigation().destination);
        // Up to tick 36 the reactions at ticks 1, 13 and 25 leave about 0.30, 0.43 and 0.56.
        for (int i = 0; i < 23; i++) {
            world.walk();
        }
        assertNull(zombie.getTarget());
        // The reaction at tick 37 gives 0.56 − 0.168 + 0.30 ≈ 0.70, past 0.68.
        world.walk();
        assertSame(world.player, zombie.getTarget());
    }

    @Test
    void sneaking35UnbrokenTicksShakesOffNearbyMobsThatCannotSeeThePlayer() {
        StandIn world = new StandIn(Blocks.STONE);
        Zombie hidden = world.zombie(5.0, false);
        Zombie seeing = world.zombie(5.0, true);
        Zombie far = world.zombie(16.0, false);
        for (Zombie zombie : new Zombie[] {hidden, seeing, far}) {
            zombie.setTarget(world.player);
            zombie.getNavigation().moveTo(world.player, 1.0);
        }

        world.player.shiftKeyDown = true;
        world.stand(20);
        // One tick without sneaking breaks the run, so the 35 ticks are counted after it.
        world.player.shiftKeyDown = false;
        world.stand(1);
        world.player.shiftKeyDown = true;
        world.stand(35);
        assertSame(world.player, hidden.getTarget());
        world.stand(1);
        assertNull(hidden.getTarget());
        assertFalse(sent(hidden));
        // Being in sight or 16 blocks away keeps a mob's target.
        assertSame(world.player, seeing.getTarget());
        assertSame(world.player, far.getTarget());
    }

    @Test
    void suspicionDecaysAndIsForgotten240TicksAfterReachingZero() throws ReflectiveOperationException {
        // Three steps 30 ticks apart would target without decay; with it, each starts from 0.
        StandIn world = new StandIn(Blocks.STONE);
        Zombie zombie = world.zombie(0.4, false);
        for (int i = 0; i < 3; i++) {
            world.stand(29);
            world.walk();
        }
        assertNull(zombie.getTarget());

        Map<String, MobSuspicionState> states = StandIn.suspicionStates();
        String key = world.player.getUUID() + ":" + zombie.getUUID();
        while (states.get(key).suspicion > 0.0) {
            world.stand(1);
        }
        // These 229 ticks, the walk and 10 more make 240 ticks after suspicion reached zero.
        world.stand(229);
        // A step 40 blocks away, heard only by a second mob whose suspicion is left at tick 241.
        world.player.setPos(40.5, 64.0, 0.5);
        Zombie other = world.zombie(0.4, false);
        world.walk();
        world.stand(10);
        assertTrue(states.containsKey(key));
        world.stand(1);
        assertFalse(states.containsKey(key));
        assertTrue(states.containsKey(world.player.getUUID() + ":" + other.getUUID()));
    }
}
