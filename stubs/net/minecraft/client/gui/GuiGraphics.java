package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** Stand-in for the game's GuiGraphics: prints each string and its place. */
public class GuiGraphics {
    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        System.out.println(x + "," + y + ": " + text.getString());
    }
}
