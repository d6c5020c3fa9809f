/*
 * Drives the mod through the example harness. A static block builds the mod, sets the client
 * player and maps that player to its patch, once for all tests. Each test then holds an item or
 * presses the mode key through tick and reads whether the patch ended in Epic Fight mode. Config
 * changes go through write, and setUp resets the file before every test to list only
 * test:Custom_Pickaxe with no enabled key. The player and patch are static, so mode and held item
 * carry from one test into the next.
 */
package com.example.epicfightautocombat;

import static example.AutoCombatExample.PATCH;
import static example.AutoCombatExample.PLAYER;
import static example.AutoCombatExample.tick;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;

import com.example.epicfightautocombat.config.AutoCombatConfig;

import example.AutoCombatExample;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.junit.Before;
import org.junit.Test;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;

public class AutoCombatTest {
    /**
     * The tests write this file, delete it and at one point replace it with a directory.
     */
    private static final Path PATH = AutoCombatConfig.getPath();
    /**
     * Modification times start at 1000 ms and rise by one per write, so no two writes share a
     * time.
     */
    private static long time = 1000;

    // The loader's and the game's part, once.
    static {
        // With no arguments, main only registers the mod, sets Minecraft's player and puts PATCH
        // in the capability map, so a static block keeps the handler from being registered more
        // than once.
        AutoCombatExample.main(new String[0]);
    }

    @Before
    public void setUp() throws IOException {
        // The mixed-case id still matches the lower-case test:custom_pickaxe held in the weapons
        // test.
        write("customWeapons=test:Custom_Pickaxe");
    }

    // Writes the config with a new modification time and reads it.
    private static void write(String text) throws IOException {
        // Files.writeString fails if the parent folder is absent, so it is created first.
        Files.createDirectories(PATH.getParent());
        Files.writeString(PATH, text);
        Files.setLastModifiedTime(PATH, FileTime.fromMillis(time++));
        AutoCombatConfig.loadIfChanged();
    }

    /**
     * Ticks a player other than PLAYER and reports PATCH's mode, showing whether that foreign tick
     * touched it.
     */
    private static boolean post(Player player) {
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        return PATCH.isEpicFightMode();
    }

    @Test
    public void configFileIsWrittenAndReread() throws IOException {
        // With the file gone, loadIfChanged must recreate it with a header line, an empty
        // customWeapons and enabled=true.
        Files.delete(PATH);
        AutoCombatConfig.loadIfChanged();
        assertTrue(Files.readString(PATH).matches("(?s)#Epic Fight Auto Combat\n.*customWeapons=\nenabled=true\n"));

        // Spaces around ids and the empty entries from the trailing commas are dropped, so "" is
        // no weapon while "MOD:spear" matches in any case.
        write("enabled=false\ncustomWeapons= Mod:Spear , ,");
        assertFalse(AutoCombatConfig.isEnabled() || AutoCombatConfig.isCustomWeapon(""));
        assertTrue(AutoCombatConfig.isCustomWeapon("MOD:spear"));

        // A failed read turns switching back on and keeps the weapons.
        Files.delete(PATH);
        // A directory at the config path cannot be read as a file, so the next load fails.
        Files.createDirectory(PATH);
        AutoCombatConfig.loadIfChanged();
        // Removed so that the next setUp can write a file there again.
        Files.delete(PATH);
        assertTrue(AutoCombatConfig.isEnabled() && AutoCombatConfig.isCustomWeapon("mod:spear"));
    }

    @Test
    public void weaponsEnterAndAllElseLeavesEpicFightMode() {
        // Under the harness's stack(), a sword gets a SWORD capability, a pickaxe a PICKAXE one
        // that must stay vanilla, a crossbow a ranged one, and a stick none; the custom pickaxe
        // enters only through the config, and air is the empty stack.
        assertTrue(tick("test:iron_sword"));
        assertFalse(tick("test:iron_pickaxe"));
        assertTrue(tick("test:crossbow"));
        assertFalse(tick("test:stick"));
        assertTrue(tick("test:custom_pickaxe"));
        assertFalse(tick("minecraft:air"));
    }

    @Test
    public void manualToggleLastsUntilItemChanges() {
        assertTrue(tick("test:stone_sword"));
        // The repeated stone_sword is a new Item object with the same id, and the test expects it
        // to leave the manual vanilla mode alone.
        assertFalse(tick("toggle") || tick("test:stone_sword"));
        assertTrue(tick("test:diamond_sword"));
    }

    @Test
    public void disabledSwitchingWaitsForReenabling() throws IOException {
        assertTrue(tick("test:golden_sword"));
        write("enabled=false");
        // While switching is disabled, holding a hoe must leave Epic Fight mode on.
        assertTrue(tick("test:wooden_hoe"));
        // The key still works while disabled, and the sword tick after it must not switch back.
        assertFalse(tick("toggle") || tick("test:golden_sword"));
        write("enabled=true");
        // After re-enabling, the same golden_sword id that stayed vanilla while disabled must
        // bring Epic Fight mode back.
        assertTrue(tick("test:golden_sword"));
    }

    @Test
    public void ignoredTicksChangeNothing() {
        // Starts in vanilla mode, so any wrong switch shows as true.
        assertFalse(tick("test:wooden_shovel"));
        // PLAYER's item changes without PLAYER being ticked; then a client-side player and a
        // server-side player are ticked, and neither tick may switch PATCH.
        PLAYER.setMainHandItem(AutoCombatExample.stack("test:wooden_sword"));
        assertFalse(post(new Player(true)) || post(new Player(false)));

        // Without a patch nothing switches, and the item still counts as seen.
        EpicFightCapabilities.PATCHES.remove(PLAYER);
        // The result is ignored because, with PATCH unmapped, the tick cannot reach any patch.
        tick("test:netherite_sword");
        EpicFightCapabilities.PATCHES.put(PLAYER, PATCH);
        // A sword is held, yet vanilla mode, left from the shovel, must remain.
        assertFalse(tick("test:netherite_sword"));
    }
}
