/*
 * Turns one model cube into a mesh that can be bent. The cube is cut into slices along a
 * direction's axis, and each quad corner is a shared grid position that callers may move; render
 * draws from the positions' current values. Geometry comes from TessellationCache, and tessellate
 * computes it on a miss. When BendyLibConfig.configVersion changes, the next getPositions, render
 * or copyState rebuilds the mesh with fresh positions, which drops earlier moves.
 */
package io.github.syritec.bendylib.impl;

import com.mojang.blaze3d.vertex.*;
import io.github.syritec.bendylib.ICuboidBuilder;
import io.github.syritec.bendylib.config.BendyLibConfig;

import java.util.*;

import net.minecraft.core.Direction;

import org.joml.Vector3f;

/** The cube cut into maxSubdivisions slices across the direction's axis, sharing corners. */
public class TessellatedCuboid implements ICuboid {
    private final ICuboidBuilder.Data data;
    private final Direction direction;
    /**
     * Indexed as in tessellate. Quads share these objects, so moving one moves every quad corner
     * at that grid point.
     */
    private final List<IPosWithOrigin> positions = new ArrayList<>();
    private final List<IVertex[]> quads = new ArrayList<>();
    /**
     * Holds the configVersion of the last build; a mismatch in getPositions triggers a rebuild.
     */
    private int builtVersion;

    public TessellatedCuboid(ICuboidBuilder.Data data, Direction direction) {
        this.data = data;
        this.direction = direction;
        build();
    }

    public List<IPosWithOrigin> getPositions() {
        if (builtVersion != BendyLibConfig.configVersion) build();
        return positions;
    }

    @Override
    public void render(PoseStack.Pose pose, VertexConsumer vertexConsumer, int light, int overlay, int color) {
        getPositions();
        for (IVertex[] quad : quads) {
            // The normal is the cross product of the two diagonals, so it tilts with moved
            // corners; it is then turned by the pose's normal matrix.
            Vector3f n = new Vector3f(quad[2].getPos()).sub(quad[0].getPos())
                    .cross(new Vector3f(quad[3].getPos()).sub(quad[1].getPos())).normalize().mul(pose.normal());
            for (IVertex vertex : quad) {
                // Converts pixels to blocks, then applies the full pose matrix, translation
                // included.
                Vector3f p = new Vector3f(vertex.getPos()).div(16).mulPosition(pose.pose());
                vertexConsumer.addVertex(p.x, p.y, p.z, color, vertex.getU(), vertex.getV(), overlay, light, n.x, n.y, n.z);
            }
        }
    }

    @Override
    public void copyState(ICuboid state) {
        // Any other ICuboid type throws here. Both sides are first brought up to the current
        // config, so both hold 4n + 4 positions.
        List<IPosWithOrigin> other = ((TessellatedCuboid) state).getPositions();
        for (int i = 0; i < getPositions().size(); i++) positions.get(i).setPos(other.get(i).getPos());
    }

    private void build() {
        builtVersion = BendyLibConfig.configVersion;
        int maxSub = BendyLibConfig.maxSubdivisions;
        ICuboidBuilder.Data d = data;
        var key = new TessellationCache.TessellationKey(d.u(), d.v(), d.x(), d.y(), d.z(), d.sizeX(), d.sizeY(),
                d.sizeZ(), d.extraX(), d.extraY(), d.extraZ(), d.mirror(), maxSub, direction);
        var g = TessellationCache.get(key);
        if (g == null) TessellationCache.put(key, g = tessellate(maxSub));
        positions.clear();
        // Each cuboid makes its own positions even when equal keys share one cached geometry.
        for (Vector3f origin : g.uniqueOrigins()) positions.add(new RememberingPos(origin));
        quads.clear();
        for (int q = 0; q < g.quadU1().length; q++) {
            IVertex[] quad = new IVertex[4];
            for (int i = 0; i < 4; i++) {
                // Quad q reads indices 4q to 4q+3. Vertices 1 and 2 take U2, vertices 2 and 3 take
                // V2, and dividing by the texture size gives 0..1.
                quad[i] = new Vertex(positions.get(g.quadVertexIndices()[q * 4 + i]),
                        (i == 1 || i == 2 ? g.quadU2() : g.quadU1())[q] / g.textureWidth(),
                        (i < 2 ? g.quadV1() : g.quadV2())[q] / g.textureHeight());
            }
            quads.add(quad);
        }
    }

    private TessellationCache.TessellationGeometry tessellate(int n) {
        ICuboidBuilder.Data d = data;
        float[] size = {d.sizeX(), d.sizeY(), d.sizeZ()}, extra = {d.extraX(), d.extraY(), d.extraZ()};
        float[] from = {d.x() - extra[0], d.y() - extra[1], d.z() - extra[2]};
        // The two end faces across axis a get one quad each and the four side faces get n each, so
        // count = 4n + 2. The n + 1 layers of four corners give 4n + 4 origins.
        int a = direction.getAxis().ordinal(), count = 4 * n + 2, q = 0;
        Vector3f[] origins = new Vector3f[4 * n + 4];
        int[] indices = new int[count * 4];
        float[][] uv = new float[4][count];
        for (int face = 0; face < 6; face++) {
            int f = face / 2, side = face % 2, h = f == 0 ? 2 : 0, v = f == 1 ? 2 : 1;
            boolean flip = side == 1 ^ f == 2; // h cross v points inward
            // Box texture layout. For the limb (u 0, v 16, size 4, 12, 4), the low Z face starts
            // at (4, 20) and the high Z face at u0 = 4 + 8 = 12.
            float u0 = d.u() + (f == 0 ? 0 : size[2]) + side * (f == 1 ? size[0] : size[2] + size[0]);
            float v0 = d.v() + (f == 1 ? 0 : size[2]);
            for (int k = 0; k < (f == a ? 1 : n); k++, q++) {
                for (int i = 0; i < 4; i++) {
                    int[] g = new int[3];
                    // Grid coordinates run 0..n along axis a and 0..1 elsewhere. Vertices circle
                    // the quad, and flip with mirror decides which two of them sit on the high h
                    // edge.
                    g[f] = f == a ? side * n : side;
                    g[h] = (h == a ? k : 0) + ((i == 1 || i == 2) ^ flip ^ d.mirror() ? 1 : 0);
                    g[v] = (v == a ? k : 0) + i / 2;
                    float[] t = new float[3], p = new float[3];
                    for (int x = 0; x < 3; x++) {
                        t[x] = g[x] / (x == a ? (float) n : 1);
                        p[x] = from[x] + (size[x] + 2 * extra[x]) * (x == 0 && d.mirror() ? 1 - t[x] : t[x]);
                    }
                    // Each grid point gets one index, so touching quads share it. For a = 1 and g
                    // = (1, 2, 0): 2*4 + 0*2 + 1 = 9.
                    indices[q * 4 + i] = g[a] * 4 + g[(a + 1) % 3] * 2 + g[(a + 2) % 3];
                    origins[indices[q * 4 + i]] = new Vector3f(p);
                    // Vertex 0 yields U1 and V1, and vertex 2 yields U2 and V2. For the limb,
                    // slice k = 1 of 4 on a Z face gets V from 20 + 12/4 = 23 to 26.
                    if (i % 2 == 0) {
                        uv[i][q] = u0 + size[h] * (flip ? 1 - t[h] : t[h]);
                        uv[i + 1][q] = v0 + size[v] * t[v];
                    }
                }
            }
        }
        return new TessellationCache.TessellationGeometry(origins, indices, uv[0], uv[1], uv[2], uv[3],
                (int) d.textureWidth(), (int) d.textureHeight(), d.mirror());
    }

    /**
     * UVs are set once per vertex, while the position is read live from the shared grid point;
     * remap keeps that point.
     */
    private record Vertex(IPosWithOrigin origin, float getU, float getV) implements IVertex {
        public Vector3f getPos() { return origin.getPos(); }

        public IVertex remap(float u, float v) { return new Vertex(origin, u, v); }
    }
}
