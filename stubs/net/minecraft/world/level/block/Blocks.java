package net.minecraft.world.level.block;

/**
 * Stand-in for Minecraft's block list: air and the blocks that the noise rules name.
 */
public final class Blocks {
    /**
     * Unlike Minecraft's Blocks, which registers every block with its properties and sound type,
     * these are bare Block instances that carry nothing but identity, and blocks not listed here
     * do not exist.
     */
    public static final Block AIR = new Block();
    public static final Block GRAVEL = new Block();
    public static final Block SAND = new Block();
    public static final Block RED_SAND = new Block();
    public static final Block POINTED_DRIPSTONE = new Block();
    public static final Block IRON_BLOCK = new Block();
    public static final Block COPPER_BLOCK = new Block();
    public static final Block GOLD_BLOCK = new Block();
    public static final Block GLASS = new Block();
    public static final Block TINTED_GLASS = new Block();
    public static final Block GLASS_PANE = new Block();
    public static final Block STONE = new Block();
    public static final Block COBBLESTONE = new Block();
    public static final Block DEEPSLATE = new Block();
    public static final Block COBBLED_DEEPSLATE = new Block();
    public static final Block BLACKSTONE = new Block();
    public static final Block NETHERRACK = new Block();
    public static final Block BASALT = new Block();
    public static final Block TUFF = new Block();
    public static final Block CALCITE = new Block();
    public static final Block BRICKS = new Block();
    public static final Block STONE_BRICKS = new Block();
    public static final Block DEEPSLATE_BRICKS = new Block();
    public static final Block OAK_PLANKS = new Block();
    public static final Block SPRUCE_PLANKS = new Block();
    public static final Block BIRCH_PLANKS = new Block();
    public static final Block JUNGLE_PLANKS = new Block();
    public static final Block ACACIA_PLANKS = new Block();
    public static final Block DARK_OAK_PLANKS = new Block();
    public static final Block MANGROVE_PLANKS = new Block();
    public static final Block CHERRY_PLANKS = new Block();
    public static final Block BAMBOO_PLANKS = new Block();
    public static final Block CRIMSON_PLANKS = new Block();
    public static final Block WARPED_PLANKS = new Block();
    public static final Block WHITE_WOOL = new Block();
    public static final Block BLACK_WOOL = new Block();
    public static final Block GRAY_WOOL = new Block();
    public static final Block WHITE_CARPET = new Block();
    public static final Block BLACK_CARPET = new Block();
    public static final Block GRAY_CARPET = new Block();
    public static final Block MOSS_BLOCK = new Block();
    public static final Block MOSS_CARPET = new Block();
    public static final Block SNOW = new Block();
    public static final Block SNOW_BLOCK = new Block();
    public static final Block OAK_LEAVES = new Block();
    public static final Block SPRUCE_LEAVES = new Block();
    public static final Block BIRCH_LEAVES = new Block();
    public static final Block JUNGLE_LEAVES = new Block();
    public static final Block ACACIA_LEAVES = new Block();
    public static final Block DARK_OAK_LEAVES = new Block();
    public static final Block MANGROVE_LEAVES = new Block();
    public static final Block CHERRY_LEAVES = new Block();
    public static final Block GRASS_BLOCK = new Block();
    public static final Block DIRT = new Block();
    public static final Block COARSE_DIRT = new Block();
    public static final Block ROOTED_DIRT = new Block();
    public static final Block PODZOL = new Block();
    public static final Block MUD = new Block();
    public static final Block CLAY = new Block();
    public static final Block SOUL_SAND = new Block();
    public static final Block SOUL_SOIL = new Block();

    private Blocks() {
    }
}
