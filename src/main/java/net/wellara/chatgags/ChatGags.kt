/*
 * Holds the mod id and logger and turns a path into an identifier in the mod's namespace;
 * common-side startup does nothing.
 */
package net.wellara.chatgags

import net.fabricmc.api.ModInitializer
import net.minecraft.resources.Identifier
import org.slf4j.Logger
import org.slf4j.LoggerFactory

object ChatGags : ModInitializer {
    const val MOD_ID = "chat_gags"

    val LOGGER: Logger = LoggerFactory.getLogger(MOD_ID)

    override fun onInitialize() {

    }

    fun id(path: String): Identifier {
        return Identifier.fromNamespaceAndPath(MOD_ID, path)
    }
}
