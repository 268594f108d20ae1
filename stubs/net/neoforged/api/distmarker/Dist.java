package net.neoforged.api.distmarker;

/** Stand-in of the loader. */
public enum Dist { CLIENT }
