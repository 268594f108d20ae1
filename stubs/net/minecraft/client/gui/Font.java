package net.minecraft.client.gui;

/** Stand-in for the game's Font. */
public class Font {}
