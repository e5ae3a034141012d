package com.example.examplemod;

import net.minecraftforge.fml.common.Mod;

/**
 * The mod's start: Forge constructs this class once when it loads the mod.
 */
@Mod("examplemod")
public final class ExampleMod {
    public ExampleMod() {
        StealthMechanicHandler.register();
    }
}
