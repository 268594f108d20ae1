package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** Stand-in for the game's slider: a value in 0..1 that a click sets. */
public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(message);
        this.x = x;
        this.y = y;
        this.width = width;
        this.value = value;
    }

    protected abstract void updateMessage();
    protected abstract void applyValue();

    public void onClick(double mouseX, double mouseY) {
        value = Math.max(0, Math.min(1, (mouseX - x) / width));
        applyValue();
        updateMessage();
    }
}
