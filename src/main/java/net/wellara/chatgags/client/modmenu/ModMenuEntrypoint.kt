/*
 * Gives Mod Menu a factory that builds a new ModMenuConfigScreen on each request.
 */
package net.wellara.chatgags.client.modmenu

import com.terraformersmc.modmenu.api.ConfigScreenFactory
import com.terraformersmc.modmenu.api.ModMenuApi

object ModMenuEntrypoint : ModMenuApi {
    override fun getModConfigScreenFactory(): ConfigScreenFactory<*> {
        return ConfigScreenFactory { ModMenuConfigScreen() }
    }
}
