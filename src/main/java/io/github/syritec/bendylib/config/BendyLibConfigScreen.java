/*
 * Settings screen that edits a pending subdivision count through a slider and four preset buttons.
 * The value reaches BendyLibConfig only through applyAndClose, on Done or on close. That method
 * clamps and saves the value, bumps the config version, then returns to the parent screen.
 */
package io.github.syritec.bendylib.config;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class BendyLibConfigScreen extends Screen {

    private final Screen parent;
    private int pendingSubdivisions;

    public BendyLibConfigScreen(Screen parent) {
        super(Component.literal("BendyLib Config"));
        this.parent = parent;
        this.pendingSubdivisions = BendyLibConfig.maxSubdivisions;
    }

    @Override
    protected void init() {
        int centerX = this.width / 2;
        int y = this.height / 4 + 24;

        // Slider: maps 1-16 → 0.0-1.0
        addRenderableWidget(new AbstractSliderButton(
                centerX - 100, y, 200, 20,
                subdivisionText(pendingSubdivisions),
                (pendingSubdivisions - 1) / 15.0
        ) {
            @Override
            protected void updateMessage() {
                // Reverses the start mapping: value 0.0 gives 1, 1.0 gives 16, and 0.2 gives 1 +
                // round(3.0) = 4.
                int val = 1 + (int) Math.round(this.value * 15.0);
                setMessage(subdivisionText(val));
            }

            @Override
            protected void applyValue() {
                // Rounds the same way as the label, so the stored count matches what is shown.
                pendingSubdivisions = 1 + (int) Math.round(this.value * 15.0);
            }
        });

        // Preset buttons
        int btnWidth = 46;
        int btnSpacing = 4;
        // Four 46-wide buttons and three 4-wide gaps make 196, so the row is centred under the
        // 200-wide slider.
        int totalWidth = 4 * btnWidth + 3 * btnSpacing;
        int startX = centerX - totalWidth / 2;
        int presetY = y + 28;

        int[] presets = {2, 4, 8, 16};
        String[] presetLabels = {"Low", "Medium", "High", "Ultra"};
        for (int i = 0; i < presets.length; i++) {
            // A local copy is needed because the lambda cannot capture the changing loop index.
            int preset = presets[i];
            addRenderableWidget(Button.builder(Component.literal(presetLabels[i]), b -> {
                this.pendingSubdivisions = preset;
                // Rebuilding runs init again, so the slider is recreated at the new pending
                // position with a matching label.
                this.rebuildWidgets();
            }).bounds(startX + i * (btnWidth + btnSpacing), presetY, btnWidth, 20).build());
        }

        // Done button
        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> applyAndClose())
                .bounds(centerX - 100, presetY + 32, 200, 20).build());
    }

    private void applyAndClose() {
        // Clamping keeps the stored value in 1 to 16 whatever the pending field holds.
        BendyLibConfig.maxSubdivisions = BendyLibConfig.clampSubdivisions(pendingSubdivisions);
        BendyLibConfig.save();
        // The version bump comes after saving, so code comparing configVersion sees the new limit
        // already in place.
        BendyLibConfig.invalidateCuboids();
        this.minecraft.setScreen(this.parent);
    }

    @Override
    public void onClose() {
        // Closing with Escape also applies the pending value, so leaving the screen always commits
        // it.
        applyAndClose();
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, this.height / 4, 0xFFFFFF);
        guiGraphics.drawCenteredString(this.font,
                Component.literal("\u00A77Lower = better FPS  |  Higher = smoother bends"),
                this.width / 2, this.height / 4 + 12, 0xAAAAAA);
    }

    private static Component subdivisionText(int value) {
        String quality;
        // Thresholds line up with the presets 2, 4, 8 and 16; the section-sign codes colour the
        // quality suffix.
        if (value <= 2) quality = " \u00A7c(Low)";
        else if (value <= 4) quality = " \u00A7e(Medium)";
        else if (value <= 8) quality = " \u00A7a(High)";
        else quality = " \u00A7b(Ultra)";
        return Component.literal("Max Subdivisions: " + value + quality);
    }
}
