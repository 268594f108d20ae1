package net.neoforged.fml.common;

import net.neoforged.api.distmarker.Dist;

/** Stand-in of the loader. */
public @interface Mod {
    String value();
    Dist[] dist();
}
