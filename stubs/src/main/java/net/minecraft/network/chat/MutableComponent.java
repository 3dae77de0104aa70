// Stand-in for Minecraft's mutable text component.
package net.minecraft.network.chat;

import net.minecraft.client.resources.language.I18n;

/**
 * No appended sibling components are kept here, unlike Minecraft, whose components carry and copy
 * them.
 */
public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;
    private Style style = Style.f_131099_;

    MutableComponent(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    @Override
    public String getString() {
        return translatable ? I18n.m_118938_(text) : text;
    }

    @Override
    public Style m_7383_() {
        return style;
    }

    @Override
    public MutableComponent m_6881_() {
        return new MutableComponent(text, translatable).m_130948_(style);
    }

    public MutableComponent m_130948_(Style style) {
        this.style = style;
        return this;
    }
}
