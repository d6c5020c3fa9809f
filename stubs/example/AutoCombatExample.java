// Example: plays the loader and the game, printing the mode after each argument's tick.
package example;

import com.example.epicfightautocombat.EpicFightAutoCombat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.item.CapabilityItem.WeaponCategories;
import yesman.epicfight.world.capabilities.item.RangedWeaponCapability;
import yesman.epicfight.world.capabilities.item.WeaponCapability;

public class AutoCombatExample {
    public static final LocalPlayer PLAYER = new LocalPlayer(true);
    public static final LocalPlayerPatch PATCH = new LocalPlayerPatch();

    public static void main(String[] args) {
        new EpicFightAutoCombat();
        Minecraft.getInstance().player = PLAYER;
        EpicFightCapabilities.PATCHES.put(PLAYER, PATCH);

        for (String arg : args) {
            System.out.println(arg + ": " + (tick(arg) ? "epic fight" : "vanilla"));
        }
    }

    // Holds the item, or presses the mode key for "toggle", then ticks.
    public static boolean tick(String arg) {
        if (!arg.equals("toggle")) {
            PLAYER.setMainHandItem(stack(arg));
        } else if (PATCH.isVanillaMode()) {
            PATCH.toEpicFightMode(true);
        } else {
            PATCH.toVanillaMode(true);
        }

        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(PLAYER));
        return PATCH.isEpicFightMode();
    }

    // The item for an id, with its Epic Fight capability.
    public static ItemStack stack(String id) {
        String suffix = id.substring(id.lastIndexOf('_') + 1);
        Item item = switch (suffix) {
            case "axe" -> new AxeItem(id);
            case "hoe" -> new HoeItem(id);
            case "pickaxe" -> new PickaxeItem(id);
            case "shovel" -> new ShovelItem(id);
            default -> new Item(id);
        };

        if (item.getClass() != Item.class || suffix.equals("sword")) {
            EpicFightCapabilities.ITEMS.put(item, new WeaponCapability(WeaponCategories.valueOf(suffix.toUpperCase())));
        } else if (id.endsWith("bow")) {
            EpicFightCapabilities.ITEMS.put(item, new RangedWeaponCapability());
        }

        return id.equals("minecraft:air") ? ItemStack.EMPTY : new ItemStack(item);
    }
}
