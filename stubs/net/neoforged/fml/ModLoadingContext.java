package net.neoforged.fml;

import java.util.function.Supplier;

/** Stand-in of the loader. */
public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    /**
     * One container for every caller; the loader's follows the mod being loaded.
     */
    private final ModContainer container = new ModContainer();

    public static ModLoadingContext get() { return INSTANCE; }
    public ModContainer getActiveContainer() { return container; }
    public <T> void registerExtensionPoint(Class<T> type, Supplier<T> point) { container.points.put(type, point); }
}
