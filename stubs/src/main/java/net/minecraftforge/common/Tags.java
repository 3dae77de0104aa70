// Stand-in for Forge's common tags.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class Tags {
    public static class Items {
        public static final TagKey<Item> TOOLS_BOWS = new TagKey<>(new ResourceLocation("forge", "tools/bows"));
        public static final TagKey<Item> TOOLS_CROSSBOWS = new TagKey<>(new ResourceLocation("forge", "tools/crossbows"));
    }
}
