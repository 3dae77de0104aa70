/*
 * On each damage event whose source is a player on a server level, refunds a share of that
 * player's maximum mana scaled by the MANA_LEECH attribute, which is read as a percentage. The
 * refund goes to each installed mana system in turn: the Ars Nouveau mana capability first, then
 * Iron's Spellbooks magic data, which is afterwards synced to the player's client.
 */
package net.evtara.furattributes.attributes;

import com.hollingsworth.arsnouveau.api.mana.IManaCap;
import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.network.ClientboundSyncMana;
import io.redspace.ironsspellbooks.setup.Messages;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;

public class IronArsModCompat {

    @SubscribeEvent
    public void manaLeech(LivingDamageEvent event) {
        if (event.getSource().m_7639_() instanceof Player attacker) {
            if (attacker.m_9236_() instanceof ServerLevel) {
                double manaLeech = attacker.m_21133_(ModAttributes.MANA_LEECH.get());
                // A zero or negative attribute value means no refund.
                if (manaLeech <= 0) return;
                // Converts the percentage to a fraction: a value of 5 becomes 0.05, so a player
                // with 200 maximum mana regains 10 per hit.
                float fManaLeech = (float) (manaLeech * 0.01);
                if (ModList.get().isLoaded("ars_nouveau")) {
                    IManaCap manaCap = CapabilityRegistry.getMana(attacker).orElse(null);
                    // Skips the refund when the pool is already exactly full.
                    if (manaCap.getCurrentMana() != manaCap.getMaxMana()) {
                        manaCap.addMana(manaCap.getMaxMana() * fManaLeech);
                    }
                }
                if (ModList.get().isLoaded("irons_spellbooks")) {
                    int maxMana = (int) attacker.m_21133_(AttributeRegistry.MAX_MANA.get());
                    MagicData pmg = MagicData.getPlayerMagicData(attacker);
                    // Here the maximum comes from the MAX_MANA attribute, truncated to an int
                    // before scaling.
                    pmg.addMana(maxMana * fManaLeech);
                    // Sends the updated magic data to the client so its mana display matches the
                    // server.
                    Messages.sendToPlayer(new ClientboundSyncMana(pmg), (ServerPlayer) attacker);
                }
            }
        }
    }
}
