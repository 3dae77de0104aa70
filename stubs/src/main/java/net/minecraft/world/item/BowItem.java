// Stand-in for Minecraft's bow item.
package net.minecraft.world.item;

public class BowItem extends Item {
}
