package net.minecraft.network.chat;

/** Stand-in for the game's CommonComponents. */
public interface CommonComponents {
    Component GUI_DONE = Component.literal("Done");
}
