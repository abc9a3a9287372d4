// Stand-in for Minecraft's toasts: a toast is shown as a line, [Toast] title: message.
package net.minecraft.client.gui.components.toasts

import net.minecraft.client.Minecraft
import net.minecraft.network.chat.Component

class SystemToast(val id: SystemToastId, val title: Component, val message: Component) {
    enum class SystemToastId { PERIODIC_NOTIFICATION }
}

class ToastManager {
    fun addToast(toast: SystemToast) = Minecraft.getInstance().show("[Toast] ${toast.title.string}: ${toast.message.string}")
}
