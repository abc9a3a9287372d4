// Stand-in for Minecraft's random source, on java.util.Random.
package net.minecraft.util

import java.util.Random

class RandomSource : Random()
