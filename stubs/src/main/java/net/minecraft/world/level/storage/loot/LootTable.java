// Stand-in for Minecraft's loot table: each roll gives a copy of each of its items.
package net.minecraft.world.level.storage.loot;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;

public class LootTable {
    private final List<ItemStack> items;

    public LootTable(List<ItemStack> items) {
        this.items = items;
    }

    public void m_287228_(LootParams params, Consumer<ItemStack> output) {
        items.forEach(item -> output.accept(new ItemStack(item.m_41720_())));
    }
}
