/*
 * Cancels outgoing chat while the current gag is Gags.MUTE and shows an overlay notice; any other
 * gag lets the message through.
 */
package net.wellara.chatgags.client.events

import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents
import net.wellara.chatgags.client.gags.Gags
import net.wellara.chatgags.client.interfaces.HasGags
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.Component

class AllowChatMessageEvent : ClientSendMessageEvents.AllowChat {
    override fun allowSendChatMessage(message: String): Boolean {
        val gag = (Minecraft.getInstance() as HasGags).`chat_gags$getGag`()

        if (gag != Gags.MUTE) return true

        // With no player the notice is skipped, but the message is still blocked.
        Minecraft.getInstance().player?.sendOverlayMessage(Component.literal("You aren't allowed to speak!"))

        return false
    }
}
