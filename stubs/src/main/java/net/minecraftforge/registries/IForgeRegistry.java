// Stand-in for a Forge registry: ids and values in registration order.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<T> {
    private final Map<ResourceLocation, T> values = new LinkedHashMap<>();

    /**
     * Entries are accepted at any time, whereas Forge rejects registration to a frozen registry.
     */
    public void register(ResourceLocation id, T value) {
        values.put(id, value);
    }

    public ResourceLocation getKey(T value) {
        return values.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public T getValue(ResourceLocation id) {
        return values.get(id);
    }

    public Collection<T> getValues() {
        return values.values();
    }
}
