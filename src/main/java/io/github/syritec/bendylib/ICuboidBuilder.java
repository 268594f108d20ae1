package io.github.syritec.bendylib;

import io.github.syritec.bendylib.impl.ICuboid;

/** Builds a mutator's cuboid from the cube's own values. */
public interface ICuboidBuilder<C extends ICuboid> {
    C build(Data data);

    record Data(int u, int v, float x, float y, float z, float sizeX, float sizeY, float sizeZ,
                float extraX, float extraY, float extraZ, boolean mirror, float textureWidth, float textureHeight) {}
}
