package com.mojang.blaze3d.vertex;

import org.joml.*;

/** Stand-in of the game. */
public record PoseStack(Pose last) {
    /**
     * Holds one fixed pose, with no pushPose or popPose, unlike the game's stack.
     */
    public PoseStack() { this(new Pose(new Matrix4f(), new Matrix3f())); }

    public record Pose(Matrix4f pose, Matrix3f normal) {}
}
