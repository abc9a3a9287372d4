// Stand-in for Minecraft's client: the player, the connection, the gui and the open screen. Every
// line shown to the player is printed and kept in order.
package net.minecraft.client

import net.minecraft.client.gui.Gui
import net.minecraft.client.gui.screens.Screen
import net.minecraft.client.multiplayer.ClientPacketListener
import net.minecraft.client.player.LocalPlayer

class Minecraft {
    var player: LocalPlayer? = null
    var connection: ClientPacketListener? = null
    val gui = Gui()
    var screen: Screen? = null
        private set
    val shown = ArrayList<String>()

    fun show(line: String) {
        println(line)
        shown += line
    }

    // Opening a screen clears its widgets and runs its init.
    fun setScreen(screen: Screen) {
        this.screen = screen
        screen.widgets.clear()
        screen.init()
    }

    companion object {
        private val instance = Minecraft()

        fun getInstance() = instance
    }
}
