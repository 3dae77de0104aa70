// Stand-in for Forge's capability handle.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
    final String name;

    Capability(String name) {
        this.name = name;
    }
}
