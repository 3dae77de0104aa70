// Stand-in for Minecraft's registry holder: the key it stands for and the tags it is in.
package net.minecraft.core;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class Holder<T> {
    public final ResourceKey<T> key;
    public final Set<TagKey<T>> tags = new HashSet<>();

    public Holder(ResourceKey<T> key) {
        this.key = key;
    }
}
