// Stand-in for Fabric API's client message events, on the sending and on the receiving side.
package net.fabricmc.fabric.api.client.message.v1

import com.mojang.authlib.GameProfile
import java.time.Instant
import net.fabricmc.fabric.api.event.Event
import net.minecraft.network.chat.ChatType
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.PlayerChatMessage

/**
 * Fabric also has events after a message is sent or cancelled; only allow and modify events are
 * here.
 */
object ClientSendMessageEvents {
    val ALLOW_CHAT = Event<AllowChat>()
    val ALLOW_COMMAND = Event<AllowCommand>()
    val MODIFY_CHAT = Event<ModifyChat>()
    val MODIFY_COMMAND = Event<ModifyCommand>()

    interface AllowChat {
        fun allowSendChatMessage(message: String): Boolean
    }

    interface AllowCommand {
        fun allowSendCommandMessage(command: String): Boolean
    }

    interface ModifyChat {
        fun modifySendChatMessage(message: String): String
    }

    interface ModifyCommand {
        fun modifySendCommandMessage(command: String): String
    }
}

/**
 * Fabric has more receive events, for game messages and after receipt; only the chat allow event
 * is here.
 */
object ClientReceiveMessageEvents {
    val ALLOW_CHAT = Event<AllowChat>()

    interface AllowChat {
        fun allowReceiveChatMessage(
            message: Component,
            signedMessage: PlayerChatMessage?,
            sender: GameProfile?,
            params: ChatType.Bound,
            receptionTimestamp: Instant
        ): Boolean
    }
}
