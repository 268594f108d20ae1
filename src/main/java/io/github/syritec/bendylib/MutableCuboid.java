/*
 * Contract for a model part that keeps named cuboid builders and at most one active mutator,
 * returned as a name and cuboid pair. needsCustomRender reads that pair to decide between drawing
 * the mutated cuboid and the standard path.
 */
package io.github.syritec.bendylib;

import io.github.syritec.bendylib.impl.ICuboid;

import net.minecraft.util.Tuple;

import org.jetbrains.annotations.Nullable;

public interface MutableCuboid {
    boolean registerMutator(String name, ICuboidBuilder<ICuboid> builder);

    boolean unregisterMutator(String name);

    @Nullable
    Tuple<String, ICuboid> getActiveMutator();

    /**
     * True only when a mutator is active and its cuboid does not ask for the vanilla fallback;
     * with no active mutator the result is false.
     */
    default boolean needsCustomRender(){
        var activeMutator = this.getActiveMutator();
        return activeMutator != null && !activeMutator.getB().isVanillaFallback();
    }

    boolean hasMutator(String name);

    @Nullable
    ICuboidBuilder<ICuboid> getCuboidBuilder(String name);

    @Nullable
    @Deprecated
    ICuboid getMutator(String name);

    @Nullable
    ICuboid getAndActivateMutator(@Nullable String name);

    void copyStateFrom(MutableCuboid other);
}
