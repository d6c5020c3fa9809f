// Stand-in for Epic Fight's EpicFightCapabilities.
package yesman.epicfight.world.capabilities;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

public final class EpicFightCapabilities {
    // Filled by the game.
    public static final Map<Player, Object> PATCHES = new HashMap<>();
    public static final Map<Item, CapabilityItem> ITEMS = new HashMap<>();

    public static <T> T getEntityPatch(Player entity, Class<T> type) {
        Object patch = PATCHES.get(entity);
        return type.isInstance(patch) ? type.cast(patch) : null;
    }

    public static CapabilityItem getItemStackCapability(ItemStack stack) {
        return ITEMS.getOrDefault(stack.getItem(), CapabilityItem.EMPTY);
    }
}
