// Stand-in for a Minecraft data registry: hands out holders by key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    public Holder<T> m_246971_(ResourceKey<T> key) {
        return new Holder<>(key);
    }
}
