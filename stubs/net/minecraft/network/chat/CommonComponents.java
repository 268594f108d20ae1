package net.minecraft.network.chat;

/** Stand-in of the game. */
public interface CommonComponents {
    Component GUI_DONE = Component.literal("Done");
}
