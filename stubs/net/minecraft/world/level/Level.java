package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * Stand-in for Minecraft's level: placed blocks (air elsewhere) and added entities. Game time,
 * side, rain and light are plain settings; the host advances gameTime itself.
 */
public class Level {
    private final Map<BlockPos, Block> blocks = new HashMap<>();
    private final List<LivingEntity> entities = new ArrayList<>();
    public long gameTime;
    public boolean clientSide;
    public boolean raining;
    public int brightness = 15;

    public boolean isClientSide() {
        return clientSide;
    }

    public long getGameTime() {
        return gameTime;
    }

    public void setBlock(BlockPos pos, Block block) {
        blocks.put(pos, block);
    }

    public BlockState getBlockState(BlockPos pos) {
        return new BlockState(blocks.getOrDefault(pos, Blocks.AIR));
    }

    public void addFreshEntity(LivingEntity entity) {
        entities.add(entity);
    }

    /**
     * The entities of the given type whose boxes meet the box.
     */
    public <T extends LivingEntity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return entities.stream()
                .filter(entity -> type.isInstance(entity) && entity.getBoundingBox().intersects(box))
                .map(type::cast)
                .toList();
    }

    public boolean isRainingAt(BlockPos pos) {
        return raining;
    }

    public int getMaxLocalRawBrightness(BlockPos pos) {
        return brightness;
    }
}
