// Stand-in for the Minecraft client's start: loads the mod, reloads resources, joins a world as
// Player, then takes one line of standard input at a time (see the README).
package net.minecraft.client.main

import com.terraformersmc.modmenu.api.ModMenuApi
import java.io.File
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.resource.ResourceManagerHelper
import net.fabricmc.loader.Loader
import net.minecraft.client.Minecraft
import net.minecraft.client.multiplayer.ClientPacketListener
import net.minecraft.client.player.LocalPlayer
import net.minecraft.server.packs.PackType
import net.minecraft.server.packs.resources.ResourceManager

object Main {
    private var gameDir = File(".")

    @JvmStatic
    fun main(args: Array<String>) {
        // Only --gameDir is read; the real client parses many more launch options.
        val at = args.indexOf("--gameDir")
        start(File(if (at >= 0) args[at + 1] else "."))
        generateSequence(::readLine).forEach(::handle)
    }

    fun start(gameDir: File) {
        this.gameDir = gameDir
        Loader.entrypoints<ModInitializer>("main").forEach { it.onInitialize() }
        Loader.entrypoints<ClientModInitializer>("client").forEach { it.onInitializeClient() }
        reload()
        val minecraft = Minecraft.getInstance()
        minecraft.player = LocalPlayer("Player")
        minecraft.connection = ClientPacketListener(minecraft)
    }

    private fun reload() {
        // The resourcepacks folder itself is read here, not a list of packs chosen by the player
        // as in the real client.
        val manager = ResourceManager(File(gameDir, "resourcepacks"))
        ResourceManagerHelper.get(PackType.CLIENT_RESOURCES).listeners.forEach { it.onResourceManagerReload(manager) }
    }

    fun handle(line: String) {
        val minecraft = Minecraft.getInstance()
        val connection = minecraft.connection!!
        when {
            line.startsWith("/") -> connection.sendCommand(line.substring(1))
            line.startsWith("@") -> connection.receiveWhisper(line.substring(1).substringBefore(' '), line.substringAfter(' ', ""))
            line == "#reload" -> reload()
            line == "#config" -> {
                val factory = Loader.entrypoints<ModMenuApi>("modmenu").first().getModConfigScreenFactory()
                minecraft.setScreen(factory.create(minecraft.screen))
                minecraft.screen!!.widgets.forEachIndexed { i, button ->
                    minecraft.show("[Button ${i + 1}] ${button.message.string} at (${button.x}, ${button.y})")
                }
            }
            line.startsWith("#click ") -> {
                val button = minecraft.screen!!.widgets[line.substring(7).trim().toInt() - 1]
                button.onPress.onPress(button)
            }
            else -> connection.sendChat(line)
        }
    }
}
