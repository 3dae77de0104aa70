/*
 * Capability provider that builds its RunicShield lazily and hands that one instance to every
 * lookup, save and load. getCapability answers only RUNIC_SHIELD and returns an empty optional for
 * anything else. serializeNBT and deserializeNBT delegate to the shield's saveNBTData and
 * loadNBTData, creating the shield first if needed. As a result, data loaded before the first
 * lookup ends up in the instance the lookup later returns.
 */
package net.evtara.furattributes.capability;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Attaches one RunicShield to a player and saves it with the player's data.
 */
public class RunicShieldProvider implements ICapabilityProvider, INBTSerializable<CompoundTag> {
    /**
     * Forge fills this from the type token, and getCapability compares it by identity.
     */
    public static final Capability<RunicShield> RUNIC_SHIELD = CapabilityManager.get(new CapabilityToken<>() { });

    private RunicShield runicShield = null;
    private final LazyOptional<RunicShield> optional = LazyOptional.of(this::createRunicShield);

    /**
     * The field is assigned only here, so the LazyOptional supplier and both NBT methods always
     * share the same shield.
     */
    private RunicShield createRunicShield() {
        if (this.runicShield == null) {
            this.runicShield = new RunicShield();
        }
        return this.runicShield;
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == RUNIC_SHIELD) {
            return optional.cast();
        }
        return LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        createRunicShield().saveNBTData(nbt);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        createRunicShield().loadNBTData(nbt);
    }
}
