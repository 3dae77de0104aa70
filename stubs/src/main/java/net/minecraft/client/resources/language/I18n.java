// Stand-in for Minecraft's translations: each loaded mod's assets/<modid>/lang/en_us.json from the class path.
package net.minecraft.client.resources.language;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;

import net.minecraftforge.fml.ModList;

public class I18n {
    private static Map<String, String> language;

    private static Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            for (String modid : ModList.get().ids) {
                // Only en_us is read, whatever the chosen language.
                InputStream in = I18n.class.getResourceAsStream("/assets/" + modid + "/lang/en_us.json");
                if (in == null) continue;
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    language.putAll(new Gson().<Map<String, String>>fromJson(reader, Map.class));
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
            }
        }
        return language;
    }

    public static boolean m_118936_(String key) {
        return language().containsKey(key);
    }

    public static String m_118938_(String key, Object... args) {
        // A bad format throws here; the game's lookup returns an error text.
        return language().getOrDefault(key, key).formatted(args);
    }
}
