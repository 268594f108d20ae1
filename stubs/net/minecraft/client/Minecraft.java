package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;

/** Stand-in for the game's client: the current screen. */
public class Minecraft {
    public Screen screen;

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, 320, 240);
    }
}
