/*
 * Mixin on ModelPart.Cube that lets named mutators draw in place of the cube. The constructor
 * values are captured at return, and each registered builder makes its cuboid from them at once.
 * compile draws the active mutator's cuboid, if any, and cancels the cube's own drawing.
 */
package io.github.syritec.bendylib.mixin;

import com.mojang.blaze3d.vertex.*;
import io.github.syritec.bendylib.*;
import io.github.syritec.bendylib.impl.ICuboid;

import java.util.*;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.core.Direction;
import net.minecraft.util.Tuple;

import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.injection.*;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ModelPart.Cube.class)
public abstract class CubeMixin implements MutableCuboid {
    /**
     * Captured once at the end of the constructor; every builder in registerMutator receives this
     * same record.
     */
    @Unique private ICuboidBuilder.Data bendylib$data;
    @Unique private final Map<String, ICuboidBuilder<ICuboid>> bendylib$builders = new HashMap<>();
    @Unique private final Map<String, ICuboid> bendylib$cuboids = new HashMap<>();
    /**
     * Holds the name and cuboid that compile draws; null means the cube draws itself.
     */
    @Unique private Tuple<String, ICuboid> bendylib$active;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void bendylib$init(int u, int v, float x, float y, float z, float sizeX, float sizeY, float sizeZ, float extraX,
            float extraY, float extraZ, boolean mirror, float textureWidth, float textureHeight, Set<Direction> faces,
            CallbackInfo ci) {
        bendylib$data = new ICuboidBuilder.Data(u, v, x, y, z, sizeX, sizeY, sizeZ, extraX, extraY, extraZ,
                mirror, textureWidth, textureHeight);
    }

    @Inject(method = "compile", at = @At("HEAD"), cancellable = true)
    private void bendylib$compile(PoseStack.Pose pose, VertexConsumer consumer, int light, int overlay, int color,
            CallbackInfo ci) {
        if (!needsCustomRender()) return;
        // Read without a null check, so needsCustomRender() must be false whenever no mutator is
        // active.
        ICuboid cuboid = bendylib$active.getB();
        cuboid.render(pose, consumer, light, overlay, color);
        // A one-shot mutator deactivates itself, so the next compile draws the plain cube.
        if (cuboid.disableAfterDraw()) bendylib$active = null;
        ci.cancel();
    }

    @Override
    public boolean registerMutator(String name, ICuboidBuilder<ICuboid> builder) {
        // A name that is already taken returns false and keeps the first builder and cuboid.
        if (bendylib$builders.putIfAbsent(name, builder) != null) return false;
        bendylib$cuboids.put(name, builder.build(bendylib$data));
        return true;
    }

    @Override
    public boolean unregisterMutator(String name) {
        // Clearing the active slot first keeps compile from drawing a removed cuboid. The result
        // only reports whether a builder was registered.
        if (bendylib$active != null && bendylib$active.getA().equals(name)) bendylib$active = null;
        bendylib$cuboids.remove(name);
        return bendylib$builders.remove(name) != null;
    }

    @Override
    public Tuple<String, ICuboid> getActiveMutator() { return bendylib$active; }

    @Override
    public boolean hasMutator(String name) { return bendylib$builders.containsKey(name); }

    @Override
    public ICuboidBuilder<ICuboid> getCuboidBuilder(String name) { return bendylib$builders.get(name); }

    @Override
    public ICuboid getMutator(String name) { return bendylib$cuboids.get(name); }

    @Override
    public ICuboid getAndActivateMutator(String name) {
        ICuboid cuboid = bendylib$cuboids.get(name);
        bendylib$active = cuboid == null ? null : new Tuple<>(name, cuboid);
        return cuboid;
    }

    @Override
    public void copyStateFrom(MutableCuboid other) {
        Tuple<String, ICuboid> state = other.getActiveMutator();
        // Activates the same name as the other cube, or none if the other has none or this cube
        // lacks that name; positions are then copied.
        ICuboid cuboid = getAndActivateMutator(state == null ? null : state.getA());
        if (cuboid != null) cuboid.copyState(state.getB());
    }
}
