/*
 * Shared cache of tessellated cuboid geometry, keyed by every input that shapes it: texture
 * offset, position, size, inflation, mirroring, subdivision limit and face. The map runs in access
 * order, so each get moves an entry to the end and the first key is the least recently used. put
 * evicts that key once more than 256 entries are held. Every access locks the map.
 */
package io.github.syritec.bendylib.impl;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Direction;

import org.joml.Vector3f;

final class TessellationCache {
    record TessellationKey(int u, int v,
                          float x, float y, float z,
                          float sizeX, float sizeY, float sizeZ,
                          float extraX, float extraY, float extraZ,
                          boolean mirror, int maxSub, Direction direction) {}

    record TessellationGeometry(Vector3f[] uniqueOrigins, int[] quadVertexIndices,
                                float[] quadU1, float[] quadV1, float[] quadU2, float[] quadV2,
                                int textureWidth, int textureHeight, boolean mirror) {}

    private static final Map<TessellationKey, TessellationGeometry> CACHE = Collections.synchronizedMap(
            new LinkedHashMap<>(32, 0.75f, true));
    private static final int MAX_ENTRIES = 256;

    private TessellationCache() {}

    static TessellationGeometry get(TessellationKey key) {
        synchronized (CACHE) {
            return CACHE.get(key);
        }
    }

    static void put(TessellationKey key, TessellationGeometry value) {
        synchronized (CACHE) {
            CACHE.put(key, value);
            // Removes one entry per insertion, so the size settles at 256; replacing an existing
            // key does not grow the map and evicts nothing.
            if (CACHE.size() > MAX_ENTRIES) {
                CACHE.remove(CACHE.keySet().iterator().next());
            }
        }
    }

    static int size() {
        return CACHE.size();
    }
}
