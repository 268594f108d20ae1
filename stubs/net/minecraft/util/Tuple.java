package net.minecraft.util;

/** Stand-in of the game. */
public record Tuple<A, B>(A getA, B getB) {}
