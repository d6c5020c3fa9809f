/*
 * Reads an on/off switch and a set of item IDs from a properties file in the working directory's
 * config folder, keeping them in static fields. Callers poll loadIfChanged, which first writes a
 * default file if none exists, then reparses only when the file's modification time differs from
 * the last successful load; the getters read whatever that load stored.
 */
package com.example.epicfightautocombat.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

public final class AutoCombatConfig {
    private static final Path PATH = Paths.get(System.getProperty("user.dir"), "config", "epicfightautocombat.properties");
    /**
     * Sentinel so the first call parses the file; it is updated only after a complete parse.
     */
    private static long lastModified = Long.MIN_VALUE;
    private static boolean enabled = true;
    private static Set<String> customWeapons = Collections.emptySet();

    private AutoCombatConfig() {
    }

    public static synchronized void loadIfChanged() {
        try {
            if (!Files.exists(PATH)) {
                Files.createDirectories(PATH.getParent());
                Properties properties = new Properties();
                properties.setProperty("enabled", "true");
                properties.setProperty("customWeapons", "");

                try (OutputStream stream = Files.newOutputStream(PATH)) {
                    properties.store(stream, """
                        Epic Fight Auto Combat
                        enabled=true enables automatic mode switching. Set false to use Epic Fight's normal manual toggle only.
                        customWeapons is a comma-separated list of item IDs that should trigger combat mode.
                        Example: customWeapons=modid:greatsword,anothermod:spear
                        Custom entries override the normal tool exclusion, but the item still needs Epic Fight compatibility for proper weapon animations.""");
                }
            }

            long modified = Files.getLastModifiedTime(PATH).toMillis();

            // With an unchanged timestamp a poll costs only a metadata read.
            if (modified == lastModified) {
                return;
            }

            Properties properties = new Properties();

            try (InputStream stream = Files.newInputStream(PATH)) {
                properties.load(stream);
            }

            // Only a case-insensitive "true" enables, so "yes" or "1" gives false; a missing key
            // gives true.
            enabled = Boolean.parseBoolean(properties.getProperty("enabled", "true").trim());

            Set<String> weapons = new HashSet<>();

            // Pieces are trimmed and lower-cased and empty ones dropped, so " ModID:Spear ,,"
            // yields just "modid:spear".
            for (String item : properties.getProperty("customWeapons", "").split(",")) {
                String clean = item.trim().toLowerCase();

                if (!clean.isEmpty()) {
                    weapons.add(clean);
                }
            }

            customWeapons = Collections.unmodifiableSet(weapons);
            lastModified = modified;
        } catch (IOException exception) {
            // On I/O failure the switch reverts to enabled, the old weapon set stays, and
            // lastModified is untouched so the next poll retries.
            enabled = true;
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isCustomWeapon(String itemId) {
        // Lower-casing matches the stored entries; a null itemId throws.
        return customWeapons.contains(itemId.toLowerCase());
    }

    public static Path getPath() {
        return PATH;
    }
}
