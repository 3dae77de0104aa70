/*
 * Holds a player's runic shield points with a cap, plus a broken state that zeroes the shield and
 * clears itself after a countdown. The cap comes from the RUNIC_SHIELD attribute through
 * updateMaxShield or setMaxShield, and addRunicShield clamps to it, so the cap should be set
 * before adding. subRunicShield floors at zero. Only the current points are copied and stored in
 * NBT; the cap, the broken flag and the counter are not.
 */
package net.evtara.furattributes.capability;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.evtara.furattributes.attributes.ModAttributes;

public class RunicShield {

    private int runicShield;
    private final int MIN_SHIELD = 0;
    private int MAX_SHIELD;
    private boolean isBroken;
    private int brokenTicks = 0;
    public int getMaxShield() {
        return MAX_SHIELD;
    }

    public int getBrokenTicks() {
        return brokenTicks;
    }
    public void resetBrokenTicks() {
        brokenTicks = 0;
    }

    public void incrementBrokenTicks() {
        brokenTicks = brokenTicks + 1;
    }
    public boolean isBroken() {
        return isBroken;
    }

    public void updateShield() {
        if (isBroken()) {
            // Each call while broken counts one step; the 150th call clears the broken flag and
            // restarts the count.
            brokenTicks++;
            if (brokenTicks >= 150) {
                setBroken(false);
                brokenTicks = 0;
            }
        }
    }

    public void setBroken(boolean broken) {
        this.isBroken = broken;
        // Both breaking and unbreaking empty the shield.
        this.runicShield = 0;
    }
    public int getRunicShield() {
        return runicShield;
    }

    public void setRunicShield(int runicShield) {
        this.runicShield = runicShield;
    }
    public void setMaxShield(int MAX_SHIELD) {
        this.MAX_SHIELD = MAX_SHIELD;
    }

    public void addRunicShield(int add) {
        // Clamps at the cap: with 18 points, a cap of 20 and add 5, the result is 20.
        this.runicShield = Math.min(runicShield + add, MAX_SHIELD);
    }

    public void subRunicShield(int sub) {
        this.runicShield = Math.max(runicShield - sub, MIN_SHIELD);
    }

    public void copyFrom(RunicShield source) {
        this.runicShield = source.runicShield;
    }

    public void saveNBTData(CompoundTag nbt) {
        nbt.m_128405_("runicShield", runicShield);
    }

    public void loadNBTData(CompoundTag nbt) {
        runicShield = nbt.m_128451_("runicShield");
    }

    public void updateMaxShield(Player player) {
        // The attribute value is truncated to an int.
        this.MAX_SHIELD = (int) player.m_21133_(ModAttributes.RUNIC_SHIELD.get());
    }
}
