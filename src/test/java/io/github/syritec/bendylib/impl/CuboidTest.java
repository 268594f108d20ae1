package io.github.syritec.bendylib.impl;

import static net.neoforged.fml.loading.Example.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.mojang.blaze3d.vertex.*;
import io.github.syritec.bendylib.*;
import io.github.syritec.bendylib.config.BendyLibConfig;
import net.minecraft.core.Direction;
import net.neoforged.fml.loading.MixinServiceStandIn;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class CuboidTest {
    static {
        MixinServiceStandIn.apply("bendylib.mixins.json");
    }

    final ICuboidBuilder<ICuboid> bend = data -> new TessellatedCuboid(data, Direction.UP);
    final Vector3f moved = new Vector3f(-16, -16, -16);

    @Test
    void mutatorRegistryRulesAndCopiedState() {
        MutableCuboid cube = limb(), other = limb();
        assertTrue(cube.registerMutator("bend", bend));
        assertFalse(cube.registerMutator("bend", bend));
        other.registerMutator("bend", bend);
        assertNull(cube.getAndActivateMutator("missing"));
        TessellatedCuboid cuboid = (TessellatedCuboid) cube.getAndActivateMutator("bend");
        assertEquals(new Vector3f(-2, 0, -2), cuboid.getPositions().get(0).getOriginalPos());
        cuboid.getPositions().get(0).setPos(moved);
        other.copyStateFrom(cube);
        assertEquals(moved, ((TessellatedCuboid) other.getActiveMutator().getB()).getPositions().get(0).getPos());
        other.copyStateFrom(limb());
        assertNull(other.getActiveMutator());
        assertThrows(ClassCastException.class, () -> cuboid.copyState(new ICuboid() {
            public void render(PoseStack.Pose pose, VertexConsumer consumer, int light, int overlay, int color) {}
            public void copyState(ICuboid state) {}
        }));
        assertTrue(cube.unregisterMutator("bend"));
        assertNull(cube.getActiveMutator());
        assertFalse(cube.unregisterMutator("bend"));
    }

    @Test
    void activeCuboidDrawsInPlaceOfVanillaAtMaxSubdivisions() {
        BendyLibConfig.maxSubdivisions = 4;
        MutableCuboid cube = limb();
        assertEquals(24, compile(cube).size());
        cube.registerMutator("stay", bend);
        cube.registerMutator("once", data -> new TessellatedCuboid(data, Direction.UP) {
            public boolean disableAfterDraw() { return true; }
        });
        cube.registerMutator("fallback", data -> new TessellatedCuboid(data, Direction.UP) {
            public boolean isVanillaFallback() { return true; }
        });
        ((TessellatedCuboid) cube.getAndActivateMutator("stay")).getPositions().get(0).setPos(moved);
        List<float[]> drawn = compile(cube).stream().filter(p -> p[0] == -1 && p[1] == -1 && p[2] == -1).toList();
        assertEquals(3, drawn.size());
        for (float[] p : drawn) assertTrue(Math.abs(p[3]) + Math.abs(p[4]) + Math.abs(p[5]) > 1.01f);
        BendyLibConfig.maxSubdivisions = 2;
        BendyLibConfig.invalidateCuboids();
        assertEquals(10 * 4, compile(cube).size());
        cube.getAndActivateMutator("once");
        assertEquals(10 * 4, compile(cube).size());
        assertEquals(24, compile(cube).size());
        cube.getAndActivateMutator("fallback");
        assertEquals(24, compile(cube).size());
        assertNotNull(cube.getActiveMutator());
    }

    @Test
    void cacheSharesOneEntryAndDropsTheLeastRecentlyUsed() {
        BendyLibConfig.maxSubdivisions = 2;
        for (int u = 0; u < 256; u++) new TessellatedCuboid(data(u), Direction.UP);
        var geometry = TessellationCache.get(key(0));
        new TessellatedCuboid(data(0), Direction.UP);
        assertSame(geometry, TessellationCache.get(key(0)));
        new TessellatedCuboid(data(256), Direction.UP);
        assertNull(TessellationCache.get(key(1)));
        assertEquals(256, TessellationCache.size());
    }

    static ICuboidBuilder.Data data(int u) {
        return new ICuboidBuilder.Data(u, 1, 0, 0, 0, 4, 12, 4, 0, 0, 0, false, 64, 64);
    }

    static TessellationCache.TessellationKey key(int u) {
        return new TessellationCache.TessellationKey(u, 1, 0, 0, 0, 4, 12, 4, 0, 0, 0, false, 2, Direction.UP);
    }
}
