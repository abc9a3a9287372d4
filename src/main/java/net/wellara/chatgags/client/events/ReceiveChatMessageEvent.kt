/*
 * Decides which incoming chat messages are shown and treats gray italic ones as gag commands, read
 * from their last two or three space-separated words. "gag get" from another player is answered
 * with a private message listing every registered gag key. "gag <key>" from another player, or
 * "gag both <key>" from anyone, sets the local gag. Returning false hides the message and true
 * shows it. Key lookups go through Gags.nameToGagMap, so gags added by resource packs count too.
 */
package net.wellara.chatgags.client.events

import com.mojang.authlib.GameProfile
import java.time.Instant
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents
import net.wellara.chatgags.client.gags.Gags
import net.wellara.chatgags.client.interfaces.HasGags
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.ChatType
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.PlayerChatMessage
import net.minecraft.network.chat.TextColor

class ReceiveChatMessageEvent : ClientReceiveMessageEvents.AllowChat {
    override fun allowReceiveChatMessage(
        message: Component,
        playerChatMessage: PlayerChatMessage?,
        sender: GameProfile?,
        boundChatType: ChatType.Bound,
        timeStamp: Instant
    ): Boolean {
        // Throws if there is no local player; the UUID is only used to skip your own commands.
        val yourID = Minecraft.getInstance().player!!.uuid
        if (message.style.color == TextColor.GRAY && message.style.isItalic) {
            val msg = message.string.split(" ")
            // The "both" check below reads msg[size - 3], so anything shorter passes through
            // untouched.
            if (msg.size < 3) {
                return true
            }
            // For example "Alex: gag get" splits into [..., "gag", "get"] and matches here.
            if (msg[msg.size - 2].lowercase() == "gag" && msg[msg.size - 1].lowercase() == "get" && sender?.id()!=yourID) {
                return sendGags(sender)
            }
            // For example "Alex: gag Cat" matches because "cat" is a registered key.
            if (Gags.nameToGagMap.containsKey(msg[msg.size - 1].lowercase()) && msg[msg.size - 2].lowercase() == "gag" && sender?.id()!=yourID) {
                return getGagged(msg)
            }
            // Unlike the checks above, this one also applies to your own messages.
            if (Gags.nameToGagMap.containsKey(msg[msg.size - 1].lowercase()) && msg[msg.size - 3].lowercase() == "gag" && msg[msg.size - 2].lowercase() == "both") {
                return getGagged(msg)
            }
            return true
        }
        return true
    }

    private fun getGagged(msg: List<String>): Boolean {
        // When others may not gag you, the command stays visible as ordinary chat.
        if (!(Minecraft.getInstance() as HasGags).`chat_gags$canOthersGag`()) {
            return true
        }
        // The !! holds because every caller has just checked containsKey with this same key.
        val gag = Gags.nameToGagMap[msg[msg.size - 1].lowercase()]!!
        (Minecraft.getInstance() as HasGags).`chat_gags$setGag`(gag)
        Minecraft.getInstance().player?.sendOverlayMessage(Component.literal("Your gag was changed to ${gag.name}"))
        return false
    }

    private fun sendGags(sender: GameProfile?): Boolean {
        if (sender == null) {
            return true
        }
        // Keys are lowercased with underscores and come in HashMap order, for example "cat; dog;
        // ...".
        val msg = Gags.nameToGagMap.keys.joinToString("; ")
        val connection = Minecraft.getInstance().connection
        if (connection != null) {
            // Sent as a /msg command to the sender's name. Without a connection nothing is sent,
            // but the request is still hidden.
            connection.sendCommand("msg ${sender.name()} $msg")
        }
        return false
    }
}
