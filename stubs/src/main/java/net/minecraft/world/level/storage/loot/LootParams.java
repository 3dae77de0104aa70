// Stand-in for Minecraft's loot parameters and their builder.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;

public class LootParams {
    public final Map<String, Object> params;
    public final float luck;

    private LootParams(Map<String, Object> params, float luck) {
        this.params = params;
        this.luck = luck;
    }

    public static class Builder {
        private final Map<String, Object> params = new HashMap<>();
        private float luck;

        public Builder(ServerLevel level) {
        }

        public Builder m_287286_(String param, Object value) {
            params.put(param, value);
            return this;
        }

        public Builder m_287289_(String param, Object value) {
            if (value != null) params.put(param, value);
            return this;
        }

        public Builder m_287239_(float luck) {
            this.luck = luck;
            return this;
        }

        /**
         * Ignores the param set, unlike the game, which checks required parameters against it and
         * throws when one is missing.
         */
        public LootParams m_287235_(String paramSet) {
            return new LootParams(params, luck);
        }
    }
}
