/*
 * Sets up the client side at startup: registers the gag argument type under the mod namespace,
 * adds a reload listener for client resources, hooks outgoing and incoming message events, and
 * builds the gag command. The send hooks come in pairs: allow handlers that may cancel chat or
 * whisper commands, and modify handlers that rewrite what passes. The send handlers read the
 * current gag from the Minecraft client cast to HasGags, the same place the commands read and
 * write it.
 */
package net.wellara.chatgags.client

import com.mojang.brigadier.CommandDispatcher
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback
import net.fabricmc.fabric.api.client.command.v2.ClientCommands
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents
import net.fabricmc.fabric.api.command.v2.ArgumentTypeRegistry
import net.fabricmc.fabric.api.resource.ResourceManagerHelper
import net.wellara.chatgags.ChatGags
import net.wellara.chatgags.client.commands.GagArgumentType
import net.wellara.chatgags.client.commands.GagCommands
import net.wellara.chatgags.client.commands.GagSuggestions
import net.wellara.chatgags.client.events.AllowChatMessageEvent
import net.wellara.chatgags.client.events.AllowCommandEvent
import net.wellara.chatgags.client.events.ModifyChatMessageEvent
import net.wellara.chatgags.client.events.ModifyCommandEvent
import net.wellara.chatgags.client.events.ReceiveChatMessageEvent
import net.wellara.chatgags.client.gags.GagReloadListener
import net.minecraft.commands.CommandBuildContext
import net.minecraft.commands.synchronization.SingletonArgumentInfo
import net.minecraft.server.packs.PackType

object ChatGagsClient : ClientModInitializer {
    override fun onInitializeClient() {
        // Registering by id tells the game how to handle this argument type; contextFree makes a
        // fresh GagArgumentType with no settings.
        ArgumentTypeRegistry.registerArgumentType(
            ChatGags.id("gag"),
            GagArgumentType::class.java,
            SingletonArgumentInfo.contextFree { GagArgumentType() }
        )

        ResourceManagerHelper.get(PackType.CLIENT_RESOURCES).registerReloadListener(GagReloadListener())

        ClientSendMessageEvents.ALLOW_CHAT.register(AllowChatMessageEvent())
        ClientSendMessageEvents.ALLOW_COMMAND.register(AllowCommandEvent())
        ClientSendMessageEvents.MODIFY_CHAT.register(ModifyChatMessageEvent())
        ClientSendMessageEvents.MODIFY_COMMAND.register(ModifyCommandEvent())
        ClientReceiveMessageEvents.ALLOW_CHAT.register(ReceiveChatMessageEvent())
        // Bare "gag" shows the current gag, and "gag set <name>" offers the loaded names and
        // parses with GagArgumentType, so unknown names fail before setGag runs.
        ClientCommandRegistrationCallback.EVENT.register { dispatcher: CommandDispatcher<FabricClientCommandSource>, context: CommandBuildContext ->
            dispatcher.register(
                ClientCommands.literal("gag")
                    .executes { GagCommands.getGag(it) }
                    .then(
                        ClientCommands.literal("set")
                            .then(
                                ClientCommands.argument("gag", GagArgumentType())
                                    .suggests(GagSuggestions())
                                    .executes { GagCommands.setGag(it) }
                            )
                    )
            )
        }
    }
}
