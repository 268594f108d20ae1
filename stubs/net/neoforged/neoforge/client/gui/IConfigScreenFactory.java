package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

/** Stand-in for the loader's config screen extension point. */
public interface IConfigScreenFactory {
    Screen createScreen(ModContainer container, Screen parent);
}
