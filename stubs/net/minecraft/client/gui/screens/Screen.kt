// Stand-in for Minecraft's screen: a title and the widgets that its init adds.
package net.minecraft.client.gui.screens

import net.minecraft.client.gui.components.Button
import net.minecraft.network.chat.Component

open class Screen(val title: Component) {
    val widgets = ArrayList<Button>()

    open fun init() {}

    fun <T : Button> addRenderableWidget(widget: T): T {
        widgets += widget
        return widget
    }
}
