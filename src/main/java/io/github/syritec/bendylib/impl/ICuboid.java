package io.github.syritec.bendylib.impl;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

/**
 * copyState implementations should cast to their own type and throw on an incompatible state.
 */
public interface ICuboid {
    /**
     * Render this cuboid with the given transformations.
     * @param pose the pose to render with
     * @param vertexConsumer the consumer receiving the vertices
     * @param light light value
     * @param overlay overlay value
     * @param color vertex color
     */
    void render(PoseStack.Pose pose, VertexConsumer vertexConsumer, int light, int overlay, int color);

    /**
     * You should do a valid cast to your custom type or throw if it's incompatible.
     * @param state the state to copy into this cuboid
     */
    void copyState(ICuboid state);

    /**
     * In most cases the cuboid will stay active until new mutations are added.
     * If you have a temporary cuboid that should automatically deactivate after drawing, return `true` here.
     * @return return `true` if you want to automatically deactivate this cuboid after drawing.
     */
    default boolean disableAfterDraw() {
        return false;
    }

    /**
     * This signals an active mutator that it only has a fallback with vanilla render.
     * The system will treat the cuboid active but continue using standard model rendering.
     * @return `true` if only the vanilla render is used
     */
    default boolean isVanillaFallback() {
        return false;
    }

    /**
     * Return the quads this cuboid is able to render.
     */
    default List<ModelPart.Polygon> getQuads() {
        // The default is null, not an empty list, so callers must handle null.
        return null;
    }
}
