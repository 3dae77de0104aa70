// Stand-in for Minecraft's registry holder: the key it stands for.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public class Holder<T> {
    public final ResourceKey<T> key;

    public Holder(ResourceKey<T> key) {
        this.key = key;
    }
}
