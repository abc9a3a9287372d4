// Stand-in for Minecraft's in-game gui: here only its toasts.
package net.minecraft.client.gui

import net.minecraft.client.gui.components.toasts.ToastManager

class Gui {
    private val toasts = ToastManager()

    fun toastManager() = toasts
}
