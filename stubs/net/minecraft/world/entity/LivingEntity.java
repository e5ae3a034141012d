package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Stand-in for Minecraft's living entity, the base of Player and Mob: a position, the last tick's
 * movement, worn and held items, and plain flags that the host sets. It does no physics.
 */
public class LivingEntity {
    private final UUID uuid = UUID.randomUUID();
    private final Level level;
    private final Map<EquipmentSlot, ItemStack> items = new EnumMap<>(EquipmentSlot.class);
    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = Vec3.ZERO;
    public boolean onGround = true;
    public boolean shiftKeyDown;
    public boolean sprinting;
    public boolean swimming;
    public boolean inWater;
    public boolean invisible;
    public boolean alive = true;
    public boolean removed;

    public LivingEntity(Level level) {
        this.level = level;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * One tick's movement: moves by the given amounts and keeps them as getDeltaMovement.
     */
    public void move(double dx, double dy, double dz) {
        // Minecraft's move takes a mover type and a vector and stops at blocks; this stub passes
        // through everything and stores the step itself as getDeltaMovement.
        setPos(x + dx, y + dy, z + dz);
        deltaMovement = new Vec3(dx, dy, dz);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        items.put(slot, stack);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Level level() {
        return level;
    }

    public AABB getBoundingBox() {
        // Every entity here gets a 0.6 × 1.8 box; in Minecraft the box comes from each entity
        // type's size.
        return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public boolean onGround() {
        return onGround;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public boolean isSwimming() {
        return swimming;
    }

    public boolean isInWater() {
        return inWater;
    }

    public boolean isInvisible() {
        return invisible;
    }

    public boolean isAlive() {
        return alive;
    }

    public boolean isRemoved() {
        return removed;
    }

    public double distanceToSqr(LivingEntity other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return items.getOrDefault(slot, ItemStack.EMPTY);
    }

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public ItemStack getOffhandItem() {
        return getItemBySlot(EquipmentSlot.OFFHAND);
    }
}
