package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** Stand-in of the game. */
public abstract class AbstractSliderButton extends Button {
    protected double value;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(message, null); bounds(x, y, width, height); this.value = value;
    }

    protected abstract void updateMessage();
    protected abstract void applyValue();

    public void onClick(double mouseX, double mouseY) {
        // Maps clicks over the full width; the game's slider insets 4 pixels on each side.
        value = Math.max(0, Math.min(1, (mouseX - x) / width)); applyValue(); updateMessage();
    }
}
