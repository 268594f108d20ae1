package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

/** Stand-in of the loader. */
public interface IConfigScreenFactory {
    Screen createScreen(ModContainer container, Screen parent);
}
