// Stand-in for Minecraft's directions, the side a capability is asked for.
package net.minecraft.core;

public enum Direction { DOWN, UP, NORTH, SOUTH, WEST, EAST }
