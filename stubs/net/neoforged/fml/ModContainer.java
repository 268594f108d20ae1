package net.neoforged.fml;

import java.util.*;
import java.util.function.Supplier;

/** Stand-in of the loader. */
public class ModContainer {
    /**
     * Code in this package fills this map directly, because there is no registerExtensionPoint
     * here, unlike NeoForge.
     */
    final Map<Class<?>, Supplier<?>> points = new HashMap<>();

    public <T> Optional<T> getCustomExtension(Class<T> type) {
        return Optional.ofNullable(points.get(type)).map(point -> type.cast(point.get()));
    }
}
