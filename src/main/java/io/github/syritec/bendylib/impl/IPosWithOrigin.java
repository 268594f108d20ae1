/*
 * Position that keeps its starting point beside a movable current position.
 */
package io.github.syritec.bendylib.impl;

import org.joml.Vector3f;

public interface IPosWithOrigin {
    Vector3f getOriginalPos();

    Vector3f getPos();

    void setPos(Vector3f pos);
}
