package net.minecraft.client.model.geom;

import java.util.Set;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.core.Direction;
import org.joml.Vector3f;

/** Stand-in of the game. */
public class ModelPart {
    public record Vertex(Vector3f pos, float u, float v) {}
    public record Polygon(Vertex[] vertices, Vector3f normal) {}

    public static class Cube {
        private final float[][] box;

        /**
         * Ignores the texture, mirror and face arguments, and compile emits 0 or 1 UVs with zero
         * normals; the game builds textured polygons with face normals.
         */
        public Cube(int u, int v, float x, float y, float z, float sizeX, float sizeY, float sizeZ, float extraX, float extraY,
                    float extraZ, boolean mirror, float textureWidth, float textureHeight, Set<Direction> visibleFaces) {
            box = new float[][]{{x - extraX, y - extraY, z - extraZ}, {x + sizeX + extraX, y + sizeY + extraY, z + sizeZ + extraZ}};
        }

        public void compile(PoseStack.Pose pose, VertexConsumer consumer, int light, int overlay, int color) {
            for (int i = 0; i < 24; i++) {
                int a = i / 8, b = (a + 1) % 3, s = (i + 1) / 2 % 2, t = i / 2 % 2;
                Vector3f p = new Vector3f(box[t]).setComponent(a, box[i / 4 % 2][a]).setComponent(b, box[s][b]);
                p.div(16).mulPosition(pose.pose());
                consumer.addVertex(p.x, p.y, p.z, color, s, t, overlay, light, 0, 0, 0);
            }
        }
    }
}
