// Stand-in for Fabric API's client commands: the registration callback, the node builders and the
// command source.
package net.fabricmc.fabric.api.client.command.v2

import com.mojang.brigadier.CommandDispatcher
import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.brigadier.builder.LiteralArgumentBuilder
import com.mojang.brigadier.builder.RequiredArgumentBuilder
import net.fabricmc.fabric.api.event.Event
import net.minecraft.commands.CommandBuildContext
import net.minecraft.network.chat.Component

/**
 * Only feedback and errors here; Fabric's source also gives the client, player and world.
 */
interface FabricClientCommandSource {
    fun sendFeedback(message: Component)
    fun sendError(message: Component)
}

object ClientCommands {
    fun literal(name: String) = LiteralArgumentBuilder<FabricClientCommandSource>(name)

    fun <T> argument(name: String, type: ArgumentType<T>) =
        RequiredArgumentBuilder<FabricClientCommandSource, T>(name, type)
}

fun interface ClientCommandRegistrationCallback {
    fun register(dispatcher: CommandDispatcher<FabricClientCommandSource>, registryAccess: CommandBuildContext)

    companion object {
        val EVENT = Event<ClientCommandRegistrationCallback>()
    }
}
