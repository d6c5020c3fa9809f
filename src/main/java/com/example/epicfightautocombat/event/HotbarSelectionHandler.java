/*
 * On each client-side post-tick of the local player, moves Epic Fight between its combat mode and
 * vanilla mode to follow the main-hand item. It reloads the config, compares the held item's ID
 * with the one from the previous tick, and acts only on a change. isCombatWeapon decides:
 * configured IDs win, digging tools and tool categories lose, and otherwise a melee or ranged
 * weapon capability counts.
 */
package com.example.epicfightautocombat.event;

import com.example.epicfightautocombat.config.AutoCombatConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.RangedWeaponCapability;
import yesman.epicfight.world.capabilities.item.WeaponCapability;

public class HotbarSelectionHandler {

    /**
     * Null makes the next enabled tick treat the held item as new.
     */
    private String lastHeldItemId = null;

    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {
        if (!event.getEntity().level().isClientSide()) return;

        LocalPlayer player = Minecraft.getInstance().player;

        // Ticks for other players on this client are skipped.
        if (player == null || event.getEntity() != player) {
            return;
        }

        AutoCombatConfig.loadIfChanged();

        if (!AutoCombatConfig.isEnabled()) {
            // Clearing it makes re-enabling evaluate the current item at once.
            lastHeldItemId = null;
            return;
        }

        ItemStack main = player.getMainHandItem();
        String currentId = getItemId(main);

        // Only react when the held item changes
        if (currentId.equals(lastHeldItemId)) {
            return;
        }

        // Stored before the patch lookup, so a missing patch means this item is not retried until
        // it changes.
        lastHeldItemId = currentId;

        LocalPlayerPatch patch = EpicFightCapabilities.getEntityPatch(player, LocalPlayerPatch.class);

        if (patch == null) {
            return;
        }

        if (isCombatWeapon(main, currentId)) {
            if (patch.isVanillaMode()) {
                patch.toEpicFightMode(true);
            }
        } else if (patch.isEpicFightMode()) {
            patch.toVanillaMode(true);
        }
    }

    /**
     * Uses the item's toString as the ID; empty stacks and blank strings become "minecraft:air",
     * so the comparison always has a non-null string.
     */
    private String getItemId(ItemStack stack) {
        if (stack == null || stack.isEmpty()) return "minecraft:air";

        String id = stack.getItem().toString();

        if (id == null || id.isBlank()) {
            return "minecraft:air";
        }

        return id;
    }

    private boolean isCombatWeapon(ItemStack stack, String itemId) {
        if (stack == null || stack.isEmpty()) return false;

        // Checked before the tool exclusion, so a listed pickaxe still counts as a weapon.
        if (AutoCombatConfig.isCustomWeapon(itemId)) {
            return true;
        }

        Item item = stack.getItem();

        if (item instanceof AxeItem
                || item instanceof HoeItem
                || item instanceof PickaxeItem
                || item instanceof ShovelItem) {
            return false;
        }

        CapabilityItem capability = EpicFightCapabilities.getItemStackCapability(stack);

        if (capability == null || capability.isEmpty()) {
            return false;
        }

        // The category and type checks below use this resolved capability, not the top-level one.
        CapabilityItem real = capability.findRecursive(stack);

        if (real == null || real.isEmpty()) {
            return false;
        }

        if (real.isWeaponCategory(CapabilityItem.WeaponCategories.AXE)
                || real.isWeaponCategory(CapabilityItem.WeaponCategories.HOE)
                || real.isWeaponCategory(CapabilityItem.WeaponCategories.PICKAXE)
                || real.isWeaponCategory(CapabilityItem.WeaponCategories.SHOVEL)) {

            return false;
        }

        // Any other capability type returns false.
        return real instanceof WeaponCapability
                || real instanceof RangedWeaponCapability;
    }
}
