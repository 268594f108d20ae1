package net.minecraft.util;

/** Stand-in for the game's Tuple. */
public record Tuple<A, B>(A getA, B getB) {}
