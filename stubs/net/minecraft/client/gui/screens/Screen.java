package net.minecraft.client.gui.screens;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/** Stand-in of the game. */
public class Screen {
    public int width, height;
    protected Font font;
    protected final Component title;
    protected Minecraft minecraft;
    private final List<Button> widgets = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }
    protected void init() {}
    protected void addRenderableWidget(Button widget) { widgets.add(widget); }
    protected void rebuildWidgets() { widgets.clear(); init(); }
    public List<Button> children() { return widgets; }
    public void onClose() { minecraft.setScreen(null); }

    public void init(Minecraft minecraft, int width, int height) {
        // font stays null here, whereas the game sets it from the client.
        this.minecraft = minecraft; this.width = width; this.height = height; rebuildWidgets();
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Only prints labels; the game renders each widget.
        for (Button w : widgets) graphics.drawCenteredString(font, w.getMessage(), w.x + w.width / 2, w.y, -1);
    }
}
