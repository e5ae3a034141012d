package com.example.examplemod;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.event.TickEvent;

/**
 * One test's stand-in world: its own player over one floor block, ticks posted as the host does,
 * and mobs read back.
 */
final class StandIn {
    static {
        // Forge constructs the mod once per run.
        new ExampleMod();
    }

    private static final Map<Double, Double> CUT_OFF_BY_SPEED = Map.of(
            StealthConfig.INVESTIGATION_SPEED_SOFT, StealthConfig.SOFT_MIN_SUSPICION,
            StealthConfig.INVESTIGATION_SPEED_NORMAL, StealthConfig.NORMAL_MIN_SUSPICION,
            StealthConfig.INVESTIGATION_SPEED_LOUD, StealthConfig.LOUD_MIN_SUSPICION,
            StealthConfig.INVESTIGATION_SPEED_EXTREME, StealthConfig.EXTREME_MIN_SUSPICION);

    final Level level = new Level();
    final Player player = new Player(level);
    private double stepX = -0.2;

    StandIn(Block floor) {
        level.gameTime = 1000;
        level.setBlock(new BlockPos(0, 63, 0), floor);
        player.setPos(0.5, 64.0, 0.5);
        level.addFreshEntity(player);
        tick(0.0, 0.0);
    }

    /**
     * The radius of one step on the floor, after the setup, as mobs that see the player or not
     * hear it.
     */
    static double stepRadius(Block floor, boolean seePlayer, Consumer<StandIn> setup) {
        return heard(floor, seePlayer, setup, StandIn::walk);
    }

    /**
     * The radius of the noise in a new world on the floor, after the setup.
     */
    static double heard(Block floor, boolean seePlayer, Consumer<StandIn> setup, Consumer<StandIn> noise) {
        StandIn world = new StandIn(floor);
        setup.accept(world);
        return world.heard(seePlayer, () -> noise.accept(world));
    }

    static boolean sent(Mob mob) {
        return mob.getNavigation().destination != null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, MobSuspicionState> suspicionStates() throws ReflectiveOperationException {
        Field field = StealthMechanicHandler.class.getDeclaredField("SUSPICION_STATES");
        field.setAccessible(true);
        return (Map<String, MobSuspicionState>) field.get(null);
    }

    void tick(double dx, double dy) {
        level.gameTime++;
        player.move(dx, dy, 0.0);
        TickEvent.PlayerTickEvent.Post.BUS.post(new TickEvent.PlayerTickEvent.Post(player));
    }

    void stand(int ticks) {
        for (int i = 0; i < ticks; i++) {
            tick(0.0, 0.0);
        }
    }

    /**
     * One tick of walking, to and fro so that the player stays over the floor block.
     */
    void walk() {
        stepX = -stepX;
        tick(stepX, 0.0);
    }

    void leaveGround(double verticalSpeed) {
        player.onGround = false;
        tick(0.0, verticalSpeed);
    }

    void fallAndLand(double fallSpeed) {
        leaveGround(-fallSpeed);
        player.onGround = true;
        tick(0.0, 0.0);
    }

    <T extends Mob> T place(T mob, double distance) {
        mob.setPos(player.getX(), 64.0, player.getZ() + distance);
        level.addFreshEntity(mob);
        return mob;
    }

    Zombie zombie(double distance, boolean seesPlayer) {
        Zombie zombie = place(new Zombie(level), distance);
        zombie.lineOfSight = seesPlayer;
        return zombie;
    }

    /**
     * Lines mobs up every 0.02 blocks, makes the noise and returns the radius they heard: the
     * farthest one sent, over one minus the cut-off of the tier that its speed shows. 0 when none
     * was sent.
     */
    double heard(boolean seePlayer, Runnable noise) {
        List<Zombie> line = IntStream.rangeClosed(1, 2300).mapToObj(i -> zombie(i * 0.02, seePlayer)).toList();
        noise.run();
        List<Zombie> sent = line.stream().filter(StandIn::sent).toList();
        if (sent.isEmpty()) {
            return 0.0;
        }
        Zombie farthest = sent.get(sent.size() - 1);
        double cutOff = CUT_OFF_BY_SPEED.get(farthest.getNavigation().speed);
        return Math.sqrt(farthest.distanceToSqr(player)) / (1.0 - cutOff);
    }
}
