package com.mojang.blaze3d.vertex;

/** Stand-in of the game. */
public interface VertexConsumer {
    /**
     * This is the only method here, so a lambda can implement it, while the game's interface has
     * further abstract methods.
     */
    void addVertex(float x, float y, float z, int color, float u, float v, int overlay, int light, float nx, float ny, float nz);
}
