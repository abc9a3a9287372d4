// Stand-in for Minecraft's button: a label, a position and what a press does.
package net.minecraft.client.gui.components

import net.minecraft.network.chat.Component

class Button(val message: Component, val x: Int, val y: Int, val onPress: OnPress) {
    fun interface OnPress {
        fun onPress(button: Button)
    }

    class Builder(private val message: Component, private val onPress: OnPress) {
        private var x = 0
        private var y = 0

        fun pos(x: Int, y: Int) = apply { this.x = x; this.y = y }

        fun build() = Button(message, x, y, onPress)
    }
}
