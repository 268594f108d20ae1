/*
 * Keeps a fixed origin and a movable current position, both copied from the given vector so later
 * edits to the caller's vector have no effect. getOriginalPos returns a fresh copy, but getPos
 * returns the live vector, so writing to it moves this point. Equality and hashing use both
 * vectors.
 */
package io.github.syritec.bendylib.impl;

import org.joml.Vector3f;

public class RememberingPos implements IPosWithOrigin {
    final Vector3f originPos;
    final Vector3f currentPos;
    int movedFrame;

    public RememberingPos(Vector3f originPos) {
        this.originPos = new Vector3f(originPos);
        this.currentPos = new Vector3f(originPos);
    }

    public RememberingPos(float x, float y, float z){
        this(new Vector3f(x, y, z));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RememberingPos that)) return false;

        if (!originPos.equals(that.originPos)) return false;
        return currentPos.equals(that.currentPos);
    }

    @Override
    public int hashCode() {
        int result = originPos.hashCode();
        result = 31 * result + currentPos.hashCode();
        return result;
    }

    @Override
    public Vector3f getOriginalPos() {
        return new Vector3f(this.originPos);
    }

    @Override
    public Vector3f getPos() {
        return this.currentPos;
    }

    @Override
    public void setPos(Vector3f pos) {
        this.currentPos.set(pos);
    }
}
