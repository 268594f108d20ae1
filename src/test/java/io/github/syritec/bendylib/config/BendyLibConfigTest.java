package io.github.syritec.bendylib.config;

import static net.neoforged.fml.loading.Example.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BendyLibConfigTest {
    @TempDir
    Path dir;

    @Test
    void loadClampsOrKeepsValues() throws Exception {
        Files.createDirectories(dir.resolve("config"));
        assertEquals(16, load("{\"maxSubdivisions\": 40}"));
        assertEquals(16, load("{"));
        assertEquals(1, load("{\"maxSubdivisions\": 0}"));
        assertEquals(4, load("{}"));
    }

    @Test
    void modStartWritesConfigAndItsScreenSavesOnDoneOrClose() throws Exception {
        Minecraft minecraft = new Minecraft();
        Screen parent = new Screen(Component.literal("Mods")) {};
        BendyLibConfig.maxSubdivisions = 4;
        Screen screen = openConfigScreen(dir, minecraft, parent);
        assertInstanceOf(BendyLibConfigScreen.class, screen);
        assertEquals(4, saved());
        press(screen, "High");
        AbstractSliderButton slider = (AbstractSliderButton) screen.children().get(0);
        assertEquals("Max Subdivisions: 8 \u00A7a(High)", slider.getMessage().getString());
        slider.onClick(slider.x + slider.width / 2.0, 0);
        assertEquals("Max Subdivisions: 9 \u00A7b(Ultra)", slider.getMessage().getString());
        int version = BendyLibConfig.configVersion;
        press(screen, "Done");
        assertEquals(9, saved());
        assertSame(parent, minecraft.screen);
        press(openConfigScreen(dir, minecraft, parent), "Low");
        minecraft.screen.onClose();
        assertEquals(2, saved());
        assertSame(parent, minecraft.screen);
        assertEquals(version + 2, BendyLibConfig.configVersion);
    }

    private int load(String json) throws Exception {
        Files.writeString(dir.resolve("config/bendylib.json"), json);
        BendyLibConfig.init(dir);
        return BendyLibConfig.maxSubdivisions;
    }

    private int saved() throws Exception {
        String json = Files.readString(dir.resolve("config/bendylib.json"));
        return Integer.parseInt(json.replaceAll("\\D", ""));
    }
}
