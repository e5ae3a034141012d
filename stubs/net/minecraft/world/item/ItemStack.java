package net.minecraft.world.item;

/**
 * Stand-in for Minecraft's item stack: only the item's name, and whether it is empty.
 */
public record ItemStack(String item) {
    public static final ItemStack EMPTY = new ItemStack("air");

    public boolean isEmpty() {
        return item.equals("air");
    }
}
