package net.minecraft.core;

/** Stand-in of the game. */
public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST;

    public Axis getAxis() { return Axis.values()[(ordinal() / 2 + 1) % 3]; }

    public enum Axis { X, Y, Z }
}
