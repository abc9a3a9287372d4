/*
 * Rewrites every outgoing chat message through the current gag's convertMessage, passing the
 * player's random source; the text it returns is what gets sent.
 */
package net.wellara.chatgags.client.events

import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents
import net.wellara.chatgags.client.interfaces.HasGags
import net.minecraft.client.Minecraft

class ModifyChatMessageEvent : ClientSendMessageEvents.ModifyChat {
    override fun modifySendChatMessage(message: String): String {
        val random = Minecraft.getInstance().player!!.random

        val gag = (Minecraft.getInstance() as HasGags).`chat_gags$getGag`()

        return gag.convertMessage(message, random)
    }
}
