/*
 * Builds a config screen whose two buttons each flip one gag setting on the running client and
 * show the result in a toast. Each click casts the client to HasGags, calls a toggle, and puts the
 * returned value in the toast text. The buttons are built with the screen but only attached in
 * init.
 */
package net.wellara.chatgags.client.modmenu

import net.wellara.chatgags.client.interfaces.HasGags
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.components.Button
import net.minecraft.client.gui.components.toasts.SystemToast
import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.Component

class ModMenuConfigScreen : Screen(Component.literal("Chat Gags Config")) {
    val selfGagButton: Button = Button.Builder(
        Component.literal("Toggle self-gagging")) {
        // The cast requires the client instance to implement HasGags, and the toast reports
        // whatever this toggle returns.
        val enabled = (Minecraft.getInstance() as HasGags).`chat_gags$toggleSelfGag`()
        Minecraft.getInstance().gui.toastManager().addToast(
            SystemToast(
                SystemToast.SystemToastId.PERIODIC_NOTIFICATION,
                Component.literal("Updated Self-Gagging"),
                Component.literal(
                    "Set it to: $enabled"
                )
            )
        )
    }.build()

    /**
     * The button is placed at y = 21 so that it sits below the first button.
     */
    val othersGagButton: Button = Button.Builder(
        Component.literal("Toggle others gagging you")) {
        val enabled = (Minecraft.getInstance() as HasGags).`chat_gags$toggleOthersGag`()
        Minecraft.getInstance().gui.toastManager().addToast(
            SystemToast(
                SystemToast.SystemToastId.PERIODIC_NOTIFICATION,
                Component.literal("Updated Others Gagging"),
                Component.literal(
                    "Set it to: $enabled"
                )
            )
        )
    }.pos(0, 21).build()

    override fun init() {
        super.init()
        addRenderableWidget(selfGagButton)
        addRenderableWidget(othersGagButton)
    }
}
