package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** Stand-in for the game's Button, which is its own builder here. */
public class Button extends AbstractWidget {
    private final OnPress onPress;

    private Button(Component message, OnPress onPress) {
        super(message);
        this.onPress = onPress;
    }

    public static Button builder(Component message, OnPress onPress) { return new Button(message, onPress); }
    public Button build() { return this; }
    public void onPress() { onPress.onPress(this); }

    public Button bounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        return this;
    }

    public interface OnPress { void onPress(Button button); }
}
