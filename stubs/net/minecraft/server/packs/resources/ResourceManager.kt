// Stand-in for Minecraft's resource manager over the folder packs in <gameDir>/resourcepacks:
// a pack's assets/<namespace>/<path> is the resource namespace:path.
package net.minecraft.server.packs.resources

import java.io.File
import java.io.InputStream
import java.util.Optional
import net.minecraft.resources.Identifier

class ResourceManager(private val packs: File) {
    // Listed once: a reload makes a fresh manager.
    private val namespaces = packs.listFiles().orEmpty().sorted().flatMap { File(it, "assets").listFiles().orEmpty().sorted() }

    fun listResources(path: String, filter: (Identifier) -> Boolean): Map<Identifier, Resource> {
        val found = HashMap<Identifier, Resource>()
        for (namespace in namespaces) {
            for (file in File(namespace, path).walk().filter { it.isFile }) {
                val id = Identifier(namespace.name, file.relativeTo(namespace).invariantSeparatorsPath)
                if (filter(id)) found[id] = Resource(file)
            }
        }
        return found
    }

    fun getResource(id: Identifier): Optional<Resource> = Optional.ofNullable(
        namespaces.filter { it.name == id.namespace }.map { File(it, id.path) }.lastOrNull { it.isFile }?.let(::Resource)
    )
}

class Resource(private val file: File) {
    fun open(): InputStream = file.inputStream()
}
