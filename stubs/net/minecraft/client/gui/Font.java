package net.minecraft.client.gui;

/** Stand-in of the game. */
public class Font {}
