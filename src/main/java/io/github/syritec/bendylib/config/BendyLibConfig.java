/*
 * Holds the subdivision limit as static state and stores it as pretty-printed JSON in
 * config/bendylib.json. It also keeps a version counter that callers can compare to notice a
 * change. init must run first to set the path; before that, load and save do nothing.
 */
package io.github.syritec.bendylib.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

public class BendyLibConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static int maxSubdivisions = 4;
    /**
     * Raised by invalidateCuboids; volatile so readers on another thread see the new value.
     */
    public static volatile int configVersion = 0;

    private static Path configPath;

    public static void init(Path gameDir) {
        configPath = gameDir.resolve("config").resolve("bendylib.json");
        load();
    }

    public static void load() {
        if (configPath == null) return;

        // A missing file is written out with the current values; JSON that parses to null leaves
        // the value unchanged.
        if (Files.exists(configPath)) {
            try (Reader reader = Files.newBufferedReader(configPath)) {
                ConfigData data = GSON.fromJson(reader, ConfigData.class);
                if (data != null) {
                    // Values from disk are clamped, so a hand-edited 40 is stored as 16.
                    maxSubdivisions = clampSubdivisions(data.maxSubdivisions);
                }
            } catch (Exception e) {
                System.err.println("[BendyLib] Failed to load config: " + e.getMessage());
            }
        } else {
            save();
        }
    }

    public static void save() {
        if (configPath == null) return;

        try {
            Files.createDirectories(configPath.getParent());
            try (Writer writer = Files.newBufferedWriter(configPath)) {
                ConfigData data = new ConfigData();
                data.maxSubdivisions = maxSubdivisions;
                GSON.toJson(data, writer);
            }
        } catch (Exception e) {
            System.err.println("[BendyLib] Failed to save config: " + e.getMessage());
        }
    }

    public static void invalidateCuboids() {
        configVersion++;
    }

    public static int clampSubdivisions(int value) {
        // Keeps the value in 1 to 16: 0 becomes 1 and 20 becomes 16.
        return Math.max(1, Math.min(16, value));
    }

    /**
     * Gson target; a field missing from the file keeps the default of 4.
     */
    private static class ConfigData {
        int maxSubdivisions = 4;
    }
}
