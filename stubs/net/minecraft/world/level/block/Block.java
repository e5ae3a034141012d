package net.minecraft.world.level.block;

/**
 * Stand-in for Minecraft's block type. Each block is one instance in Blocks, told apart by
 * identity.
 */
public class Block {
}
