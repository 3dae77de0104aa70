// Stand-in for Minecraft's crossbow item.
package net.minecraft.world.item;

public class CrossbowItem extends Item {
}
