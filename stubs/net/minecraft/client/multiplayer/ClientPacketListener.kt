// Stand-in for Minecraft's client connection: runs client commands on the dispatcher that the
// command callback filled when joining, passes chat and other commands through the send events,
// and shows incoming whispers that the receive events allow. What would go out is shown instead.
package net.minecraft.client.multiplayer

import com.mojang.authlib.GameProfile
import com.mojang.brigadier.CommandDispatcher
import com.mojang.brigadier.exceptions.CommandSyntaxException
import java.time.Instant
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents
import net.minecraft.client.Minecraft
import net.minecraft.client.player.offlineUuid
import net.minecraft.commands.CommandBuildContext
import net.minecraft.network.chat.ChatType
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.Style
import net.minecraft.network.chat.TextColor

class ClientPacketListener(private val minecraft: Minecraft) : FabricClientCommandSource {
    private val dispatcher = CommandDispatcher<FabricClientCommandSource>()

    init {
        ClientCommandRegistrationCallback.EVENT.listeners.forEach { it.register(dispatcher, CommandBuildContext()) }
    }

    override fun sendFeedback(message: Component) = minecraft.show(message.string)

    /**
     * Fabric shows an error in red; here it gets an [Error] prefix, and suggestions below become a
     * plain line instead of the chat's suggestion list.
     */
    override fun sendError(message: Component) = minecraft.show("[Error] ${message.string}")

    fun sendCommand(command: String) {
        if (dispatcher.root.children.any { it.name == command.substringBefore(' ') }) {
            try {
                dispatcher.execute(command, this)
            } catch (e: CommandSyntaxException) {
                sendError(Component.literal(e.message!!))
                if (e.suggestions.isNotEmpty()) minecraft.show("[Suggestions] ${e.suggestions.joinToString()}")
            }
            return
        }
        if (!ClientSendMessageEvents.ALLOW_COMMAND.listeners.all { it.allowSendCommandMessage(command) }) return
        val sent = ClientSendMessageEvents.MODIFY_COMMAND.listeners.fold(command) { text, it -> it.modifySendCommandMessage(text) }
        minecraft.show("[server] /$sent")
    }

    fun sendChat(message: String) {
        if (!ClientSendMessageEvents.ALLOW_CHAT.listeners.all { it.allowSendChatMessage(message) }) return
        val sent = ClientSendMessageEvents.MODIFY_CHAT.listeners.fold(message) { text, it -> it.modifySendChatMessage(text) }
        minecraft.show("<${minecraft.player!!.name}> $sent")
    }

    // An incoming whisper is gray and italic.
    fun receiveWhisper(from: String, text: String) {
        val message = Component("$from whispers to you: $text", Style(TextColor.GRAY, true))
        // The sender's UUID is the offline one made from the name; on a server it would be the
        // sender's account UUID.
        val sender = GameProfile(offlineUuid(from), from)
        if (ClientReceiveMessageEvents.ALLOW_CHAT.listeners.all {
                it.allowReceiveChatMessage(message, null, sender, ChatType.Bound(), Instant.now())
            }) minecraft.show(message.string)
    }
}
