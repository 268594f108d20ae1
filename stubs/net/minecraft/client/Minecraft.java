package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;

/** Stand-in of the game. */
public class Minecraft {
    public Screen screen;

    public void setScreen(Screen screen) {
        // Uses a size of 320 by 240 here; the game uses the scaled window size.
        this.screen = screen; if (screen != null) screen.init(this, 320, 240);
    }
}
