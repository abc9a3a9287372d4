// Stand-in for Minecraft's local player: an offline player with its name, UUID and random.
package net.minecraft.client.player

import java.util.UUID
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.Component
import net.minecraft.util.RandomSource

fun offlineUuid(name: String): UUID = UUID.nameUUIDFromBytes("OfflinePlayer:$name".toByteArray())

class LocalPlayer(val name: String) {
    val uuid = offlineUuid(name)
    val random = RandomSource()

    fun sendOverlayMessage(message: Component) = Minecraft.getInstance().show("[Overlay] ${message.string}")
}
