// Stand-in for Fabric API's argument type registry: records the argument type of each id.
package net.fabricmc.fabric.api.command.v2

import com.mojang.brigadier.arguments.ArgumentType
import net.minecraft.commands.synchronization.SingletonArgumentInfo
import net.minecraft.resources.Identifier

object ArgumentTypeRegistry {
    val types = HashMap<Identifier, Class<*>>()

    fun <A : ArgumentType<*>> registerArgumentType(id: Identifier, type: Class<out A>, info: SingletonArgumentInfo<A>) {
        types[id] = type
    }
}
