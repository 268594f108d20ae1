/*
 * The first test opens the config screen through LoaderStandIn's helpers, presses widgets and
 * reloads the JSON file. The second applies the mixin, then checks vertex counts, moved corners
 * and state copying. Both use BendyLibConfig's static fields.
 */
package io.github.syritec.bendylib.impl;

import static net.neoforged.fml.loading.LoaderStandIn.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;

import io.github.syritec.bendylib.*;
import io.github.syritec.bendylib.config.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Direction;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BendyLibTest {
    @TempDir
    Path dir;

    @Test
    void startWritesConfigAndScreenSavesIt() throws Exception {
        Minecraft minecraft = new Minecraft();
        Screen parent = new BendyLibConfigScreen(null), screen = openConfigScreen(dir, minecraft, parent);
        assertTrue(Files.exists(dir.resolve("config/bendylib.json")));
        press(screen, "High");
        assertEquals("Max Subdivisions: 8 \u00A7a(High)", screen.children().get(0).getMessage().getString());
        press(screen, "Max Subdivisions: 8 \u00A7a(High)");
        int version = BendyLibConfig.configVersion;
        press(screen, "Done");
        assertEquals(9, load(null));
        openConfigScreen(dir, minecraft, parent).onClose();
        assertSame(parent, minecraft.screen);
        assertEquals(version + 2, BendyLibConfig.configVersion);
        // Out-of-range values are expected to land inside 1..16, and an empty object is expected
        // to give 4.
        assertEquals(16, load("{\"maxSubdivisions\": 40}"));
        assertEquals(16, load("{"));
        assertEquals(1, load("{\"maxSubdivisions\": 0}"));
        assertEquals(4, load("{}"));
    }

    @Test
    void mutatorsDrawInPlaceOfTheCube() {
        // Must run before ModelPart.Cube is first loaded, since the cast to MutableCuboid in limb
        // only holds for the transformed class.
        apply("bendylib.mixins.json");
        ICuboidBuilder<ICuboid> bend = data -> new TessellatedCuboid(data, Direction.UP);
        MutableCuboid cube = limb(), other = limb();
        assertTrue(cube.registerMutator("bend", bend));
        assertFalse(cube.registerMutator("bend", bend));
        cube.registerMutator("once", data -> new TessellatedCuboid(data, Direction.UP) {
            public boolean disableAfterDraw() { return true; }
        });
        BendyLibConfig.maxSubdivisions = 4;
        BendyLibConfig.invalidateCuboids();
        // Index 0 is grid point (0, 0, 0): the cube's low corner (-2, 0, -2), with no inflation.
        var corner = ((TessellatedCuboid) cube.getAndActivateMutator("bend")).getPositions().get(0);
        assertEquals(new Vector3f(-2, 0, -2), corner.getOriginalPos());
        corner.setPos(new Vector3f(-16, -16, -16));
        // The divide by 16 turns -16 into -1. The corner touches the low Y cap and the first slice
        // of the low X and Z faces, hence 3 vertices.
        var drawn = compile(cube).stream().filter(p -> p[0] == -1 && p[1] == -1 && p[2] == -1).toList();
        assertEquals(3, drawn.size());
        // An axis-aligned unit normal sums to exactly 1, so a larger sum shows the normal was
        // recomputed from the moved corner.
        for (float[] p : drawn) assertTrue(Math.abs(p[3]) + Math.abs(p[4]) + Math.abs(p[5]) > 1.01f);
        other.registerMutator("bend", bend);
        other.copyStateFrom(cube);
        assertEquals(corner.getPos(), ((TessellatedCuboid) other.getMutator("bend")).getPositions().get(0).getPos());

        BendyLibConfig.maxSubdivisions = 2;
        BendyLibConfig.invalidateCuboids();
        // Two slices give 4*2 + 2 = 10 quads, which is 40 vertices; the repeat shows the mutator
        // stays active.
        assertEquals(40, compile(cube).size());
        assertEquals(40, compile(cube).size());
        cube.getAndActivateMutator("once");
        assertEquals(40, compile(cube).size());
        // The one-shot mutator deactivated after its draw, so the cube draws its own 24 vertices.
        assertEquals(24, compile(cube).size());
        cube.getAndActivateMutator("bend");
        assertTrue(cube.unregisterMutator("bend"));
        other.copyStateFrom(cube);
        assertNull(other.getActiveMutator());
        assertNull(cube.getAndActivateMutator("bend"));
    }

    private int load(String json) throws Exception {
        if (json != null) Files.writeString(dir.resolve("config/bendylib.json"), json);
        BendyLibConfig.init(dir);
        return BendyLibConfig.maxSubdivisions;
    }
}
