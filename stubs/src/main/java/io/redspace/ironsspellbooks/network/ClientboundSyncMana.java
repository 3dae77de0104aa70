// Stand-in for Iron's Spellbooks' mana sync message: the mana it carries.
package io.redspace.ironsspellbooks.network;

import io.redspace.ironsspellbooks.api.magic.MagicData;

public class ClientboundSyncMana {
    public final float mana;

    public ClientboundSyncMana(MagicData data) {
        this.mana = data.getMana();
    }
}
