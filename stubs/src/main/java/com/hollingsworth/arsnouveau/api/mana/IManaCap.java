// Stand-in for Ars Nouveau's mana pool.
package com.hollingsworth.arsnouveau.api.mana;

public interface IManaCap {
    double getCurrentMana();

    int getMaxMana();

    void setMana(double mana);

    void setMaxMana(int maxMana);

    double addMana(double manaToAdd);
}
