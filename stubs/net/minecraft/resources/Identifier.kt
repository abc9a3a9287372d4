// Stand-in for Minecraft's resource identifier: a namespace and a path, printed namespace:path.
package net.minecraft.resources

data class Identifier(val namespace: String, val path: String) {
    override fun toString() = "$namespace:$path"

    companion object {
        fun fromNamespaceAndPath(namespace: String, path: String) = Identifier(namespace, path)
    }
}
