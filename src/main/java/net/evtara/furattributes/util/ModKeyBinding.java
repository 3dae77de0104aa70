package net.evtara.furattributes.util;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;
import org.lwjgl.glfw.GLFW;

public class ModKeyBinding { public static final String KEY_CATEGORY_GT ="key.category.furattributes.furattributes_options";
    public static final String KEY_OPEN_ATTRIBUTES_MENU = "key.furattributes.open_attributes_menu";

    /**
     * Default key is I. IN_GAME limits conflicts to other in-game mappings; both strings are used
     * as given.
     */
    public static final KeyMapping OPEN_A_MENU_KEY = new KeyMapping(KEY_OPEN_ATTRIBUTES_MENU, KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_I, KEY_CATEGORY_GT);

}
