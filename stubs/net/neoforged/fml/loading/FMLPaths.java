package net.neoforged.fml.loading;

import java.nio.file.Path;

/** Stand-in of the loader. */
public enum FMLPaths {
    /**
     * Only GAMEDIR exists here, while NeoForge also has MODSDIR, CONFIGDIR and FMLCONFIG.
     */
    GAMEDIR;

    private Path path;

    public static void loadAbsolutePaths(Path gameDir) { GAMEDIR.path = gameDir; }
    public Path get() { return path; }
}
