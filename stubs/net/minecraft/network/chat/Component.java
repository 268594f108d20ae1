package net.minecraft.network.chat;

/** Stand-in for the game's Component: plain text. */
public interface Component {
    String getString();

    static Component literal(String text) { return () -> text; }
}
