// Stand-in for Minecraft's argument info for an argument type with no settings of its own.
package net.minecraft.commands.synchronization

import com.mojang.brigadier.arguments.ArgumentType

class SingletonArgumentInfo<A : ArgumentType<*>>(val constructor: () -> A) {
    companion object {
        fun <A : ArgumentType<*>> contextFree(constructor: () -> A) = SingletonArgumentInfo(constructor)
    }
}
