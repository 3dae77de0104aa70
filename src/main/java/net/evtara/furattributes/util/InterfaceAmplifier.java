/*
 * A single setter that pushes an integer amplifier into an implementing object.
 */
package net.evtara.furattributes.util;

public interface InterfaceAmplifier {
    void furryattributeslib$setAmplifier(int amplifier);
}
