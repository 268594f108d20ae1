package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** Stand-in of the game; also the builder and the widget base. */
public class Button {
    public int x, y, width;
    private Component message;
    private final OnPress onPress;

    protected Button(Component message, OnPress onPress) { this.message = message; this.onPress = onPress; }
    public static Button builder(Component message, OnPress onPress) { return new Button(message, onPress); }
    /**
     * Ignores height, which the game's builder sets.
     */
    public Button bounds(int x, int y, int width, int height) { this.x = x; this.y = y; this.width = width; return this; }
    public Button build() { return this; }
    public void onClick(double mouseX, double mouseY) { onPress.onPress(this); }
    public Component getMessage() { return message; }
    public void setMessage(Component message) { this.message = message; }

    public interface OnPress { void onPress(Button button); }
}
