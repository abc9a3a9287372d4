/*
 * Applies the mute to whisper commands only: a command whose first word is w, msg or tell is
 * refused under Gags.MUTE, and all others pass.
 */
package net.wellara.chatgags.client.events

import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents
import net.wellara.chatgags.client.gags.Gags
import net.wellara.chatgags.client.interfaces.HasGags
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.Component

class AllowCommandEvent : ClientSendMessageEvents.AllowCommand {
    override fun allowSendCommandMessage(command: String): Boolean {
        val whisperCommands = arrayOf("w", "msg", "tell");

        // The first space-separated word must match exactly, so "msg Bob hi" goes on to the gag
        // check while "me hi" passes at once.
        if (!whisperCommands.contains(command.split(" ")[0])) return true

        val gag = (Minecraft.getInstance() as HasGags).`chat_gags$getGag`()

        if (gag != Gags.MUTE) return true

        Minecraft.getInstance().player?.sendOverlayMessage(Component.literal("You aren't allowed to speak!"))
        return false
    }
}
