// Stand-in for Fabric API's resource reload hooks: the reload listeners kept for each pack type.
package net.fabricmc.fabric.api.resource

import net.minecraft.resources.Identifier
import net.minecraft.server.packs.PackType
import net.minecraft.server.packs.resources.ResourceManager

interface SimpleSynchronousResourceReloadListener {
    fun getFabricId(): Identifier
    fun onResourceManagerReload(resourceManager: ResourceManager)
}

class ResourceManagerHelper {
    val listeners = ArrayList<SimpleSynchronousResourceReloadListener>()

    /**
     * The fabric id is never read here; Fabric uses ids to skip repeated listeners and order
     * dependencies.
     */
    fun registerReloadListener(listener: SimpleSynchronousResourceReloadListener) {
        listeners += listener
    }

    companion object {
        private val helpers = HashMap<PackType, ResourceManagerHelper>()

        fun get(type: PackType) = helpers.getOrPut(type) { ResourceManagerHelper() }
    }
}
