package example;

import java.util.LinkedHashMap;
import java.util.Map;

import com.example.examplemod.ExampleMod;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;

/**
 * Does the host's part in the stand-in world: constructs the mod as Forge would, walks a player on
 * stone and then sprints it on gravel past some mobs, posts the player-tick event after each tick
 * and prints each mob's reaction when it changes.
 */
public final class StealthExample {
    public static void main(String[] args) {
        new ExampleMod();

        Level level = new Level();
        for (int x = 0; x < 40; x++) {
            level.setBlock(new BlockPos(x, 63, 0), x < 10 ? Blocks.STONE : Blocks.GRAVEL);
        }

        Player player = new Player(level);
        player.setPos(0.5, 64.0, 0.5);
        level.addFreshEntity(player);

        Map<String, Mob> mobs = new LinkedHashMap<>();
        mobs.put("zombie in sight, 5.5 blocks beside the path", place(new Zombie(level), 6.0, 6.0));
        Zombie behindWall = place(new Zombie(level), 30.0, 8.5);
        behindWall.lineOfSight = false;
        mobs.put("zombie behind a wall, 8 blocks beside the path", behindWall);
        mobs.put("cow, 2 blocks beside the path", place(new Cow(level), 3.0, 2.5));

        Map<String, String> seen = new LinkedHashMap<>();
        for (int tick = 1; tick <= 90; tick++) {
            level.gameTime++;
            // Walks until the next step would reach the gravel at x = 10, then sprints.
            player.sprinting = player.getX() + 0.2 >= 10.0;
            player.move(player.sprinting ? 0.3 : 0.2, 0.0, 0.0);
            TickEvent.PlayerTickEvent.Post.BUS.post(new TickEvent.PlayerTickEvent.Post(player));

            for (Map.Entry<String, Mob> entry : mobs.entrySet()) {
                Mob mob = entry.getValue();
                String reaction = (mob.getTarget() == player ? "targets the player" : "targets nothing")
                        + (mob.getNavigation().destination == null ? ", not sent anywhere"
                        : String.format(", sent to %s at speed %.2f", mob.getNavigation().destination, mob.getNavigation().speed));
                if (!reaction.equals(seen.put(entry.getKey(), reaction))) {
                    System.out.printf("tick %2d, player %s at x=%.1f. %s: %s%n", tick, player.sprinting ? "sprinting on gravel" : "walking on stone",
                            player.getX(), entry.getKey(), reaction);
                }
            }
        }
    }

    private static <T extends Mob> T place(T mob, double x, double z) {
        mob.setPos(x, 64.0, z);
        mob.level().addFreshEntity(mob);
        return mob;
    }
}
