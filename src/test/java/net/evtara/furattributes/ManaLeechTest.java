/*
 * Checks mana leech against both magic mods in one run by editing the ids in ModList. With only
 * Ars Nouveau listed, a player's hit adds the leech value to the Ars mana pool. With only Iron's
 * Spellbooks listed, the hit adds to that mod's mana and sends a sync message. The finally block
 * puts both ids back so the tests that follow see both mods loaded.
 */
package net.evtara.furattributes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import com.hollingsworth.arsnouveau.api.mana.IManaCap;
import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.network.ClientboundSyncMana;
import io.redspace.ironsspellbooks.setup.Messages;
import net.evtara.furattributes.attributes.ModAttributes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.fml.ModList;

class ManaLeechTest {
    private static void hit(double x, Entity attacker) {
        Game.mob(x, 0, 0).m_6469_(Game.hitBy(attacker), 2);
    }

    @Test
    void playerHitsLeechManaIntoArsNouveauAndIronsSpellbooks() {
        double x = Game.newScene();
        ServerPlayer player = Game.player(x);
        Game.set(player, ModAttributes.MANA_LEECH, 5);
        IManaCap mana = CapabilityRegistry.getMana(player).orElse(null);
        mana.setMana(50);
        try {
            ModList.get().ids.remove("irons_spellbooks");
            hit(x, player);
            // Leech 5 adds a flat 5 per hit, taking 50 to 55; starting from 100 the pool stays at
            // 100.
            assertEquals(55, mana.getCurrentMana(), 1e-4);
            mana.setMana(100);
            hit(x, player);
            assertEquals(100, mana.getCurrentMana(), 1e-4);

            ModList.get().ids.remove("ars_nouveau");
            ModList.get().ids.add("irons_spellbooks");
            hit(x, player);
            // The Iron's mana here starts from 0, so one hit gives 5, and the same value is
            // recorded in the ClientboundSyncMana sent to this player.
            assertEquals(5, MagicData.getPlayerMagicData(player).getMana(), 1e-4);
            assertEquals(5, ((ClientboundSyncMana) Messages.RECEIVED.get(player)).mana, 1e-4);
            // Neither a zombie's hit nor a hit with leech 0 adds anything, so mana stays at 5, and
            // no sync message is recorded for Game.LOADER.player.
            hit(x, Game.mob(x, 0, 10));
            Game.set(player, ModAttributes.MANA_LEECH, 0);
            hit(x, player);
            assertEquals(5, MagicData.getPlayerMagicData(player).getMana(), 1e-4);
            assertNull(Messages.RECEIVED.get(Game.LOADER.player));
        } finally {
            ModList.get().ids.add("ars_nouveau");
            ModList.get().ids.add("irons_spellbooks");
        }
    }
}
