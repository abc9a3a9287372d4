package net.wellara.chatgags.client.events

import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents
import net.wellara.chatgags.client.gags.Gags
import net.wellara.chatgags.client.interfaces.HasGags
import net.minecraft.client.Minecraft

class ModifyCommandEvent : ClientSendMessageEvents.ModifyCommand {
    override fun modifySendCommandMessage(command: String): String {
        val cmd = command.split(" ")

        val gag = (Minecraft.getInstance() as HasGags).`chat_gags$getGag`()

        val whisperCommands = arrayOf("w", "msg", "tell");

        // A whisper needs a command, a target and at least one message word. EMPTY leaves the
        // command untouched.
        if (!whisperCommands.contains(cmd[0]) || cmd.size < 3 || gag == Gags.EMPTY)
            return command

        val random = Minecraft.getInstance().player!!.random
        // For "w name hi there", "w name" is kept and only "hi there" is converted; the whole
        // command is cut to the 256 characters that a command may have.
        val message = cmd.subList(2, cmd.size).joinToString(" ")

        return "${cmd[0]} ${cmd[1]} ${gag.convertMessage(message, random)}".take(256).trim()
    }
}
