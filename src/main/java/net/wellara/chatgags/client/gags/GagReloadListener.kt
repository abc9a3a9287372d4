/*
 * On each resource reload, removes the gags loaded last time and then reads every .json under
 * "gags" in the resource packs. Each file needs a "name" primitive and a non-empty "words" array.
 * Building a Gag registers it in nameToGagMap by itself. Keeping it in resourcePackGags lets the
 * next reload remove it.
 */
package net.wellara.chatgags.client.gags

import java.util.Locale
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener
import net.wellara.chatgags.ChatGags
import net.minecraft.resources.Identifier
import net.minecraft.server.packs.resources.ResourceManager

class GagReloadListener : SimpleSynchronousResourceReloadListener {
    override fun getFabricId(): Identifier {
        return ChatGags.id("gags")
    }

    override fun onResourceManagerReload(resourceManager: ResourceManager) {
        for (gag in Gags.resourcePackGags) {
            // gags are registered under their lowercased, underscored name
            Gags.nameToGagMap.remove(gag.name.lowercase(Locale.getDefault()).replace(" ", "_"))
        }
        // This must come after the loop above, which iterates this same list.
        Gags.resourcePackGags.removeAll { true }

        resourceManager.listResources("gags") { path ->
            path.toString().endsWith(".json")
        }.keys.forEach { identifier: Identifier ->
            val gagJson = try {
                // The bytes are decoded as UTF-8. Only SerializationException is caught, so a read
                // failure ends the whole reload.
                Json.decodeFromString<JsonObject>(resourceManager.getResource(identifier).get().open().use { it.readAllBytes() }.decodeToString())
            } catch (e: SerializationException) {
                // read as an object with no name, so it is skipped below
                JsonObject(emptyMap())
            }

            // A malformed file is skipped alone; the files after it still load.
            val name = (gagJson["name"] as? JsonPrimitive)?.content ?: run {
                ChatGags.LOGGER.error("Error reloading custom Chat Gags")
                return@forEach
            }

            // Array entries that are not primitives are dropped, so ["mew", ["x"]] gives ["mew"].
            // An empty result is turned into null, which rejects the file, because convertMessage
            // calls nextInt(words.size).
            val words = (gagJson["words"] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.content }?.ifEmpty { null } ?: run {
                ChatGags.LOGGER.error("Error reloading custom Chat Gags")
                return@forEach
            }

            // The Gag constructor registers it in nameToGagMap, so only the list needs updating
            // here.
            Gags.resourcePackGags.add(Gag(name, words))
        }
    }
}
