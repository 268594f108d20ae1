/*
 * Client-only NeoForge entry point that loads the config from the game directory and registers a
 * factory opening BendyLibConfigScreen above the calling screen.
 */
package io.github.syritec.bendylib.neoforge;

import io.github.syritec.bendylib.config.BendyLibConfig;
import io.github.syritec.bendylib.config.BendyLibConfigScreen;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = "bendylib", dist = {Dist.CLIENT})
public class ForgeModInterface {
    public ForgeModInterface() {
        // Sets the config path first; until this runs, load and save return without doing
        // anything.
        BendyLibConfig.init(FMLPaths.GAMEDIR.get());

        ModLoadingContext.get().registerExtensionPoint(IConfigScreenFactory.class,
                () -> (modContainer, parent) -> new BendyLibConfigScreen(parent));
    }
}
