/*
 * Vertex with a position and texture coordinates that converts to Minecraft's model vertex.
 */
package io.github.syritec.bendylib.impl;

import net.minecraft.client.model.geom.ModelPart;

import org.joml.Vector3f;

public interface IVertex {
    Vector3f getPos();

    float getU();

    float getV();

    IVertex remap(float u, float v);

    default ModelPart.Vertex toMojVertex(){
        return new ModelPart.Vertex(this.getPos(), this.getU(), this.getV());
    }
}
