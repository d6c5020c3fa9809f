// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player {
    private final Level level;
    private ItemStack mainHand = ItemStack.EMPTY;

    public Player(boolean clientSide) {
        // This Level holds only the side flag, unlike Minecraft's.
        level = new Level(clientSide);
    }

    public Level level() {
        return level;
    }

    public ItemStack getMainHandItem() {
        return mainHand;
    }

    public void setMainHandItem(ItemStack stack) {
        mainHand = stack;
    }
}
