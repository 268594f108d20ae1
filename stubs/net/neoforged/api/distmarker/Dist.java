package net.neoforged.api.distmarker;

/** Stand-in for the loader's Dist. */
public enum Dist { CLIENT, DEDICATED_SERVER }
