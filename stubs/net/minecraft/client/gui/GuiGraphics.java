package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** Stand-in of the game. */
public class GuiGraphics {
    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        // Prints instead of drawing, unlike the game.
        System.out.println(x + "," + y + ": " + text.getString());
    }
}
