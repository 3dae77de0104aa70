// Stand-in for the render buffer builder: holds nothing.
package com.mojang.blaze3d.vertex;

public class BufferBuilder {
}
