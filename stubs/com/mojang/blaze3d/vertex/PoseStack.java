package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/** Stand-in for the game's PoseStack: one pose. */
public record PoseStack(Pose last) {
    public PoseStack() { this(new Pose(new Matrix4f(), new Matrix3f())); }

    public record Pose(Matrix4f pose, Matrix3f normal) {}
}
