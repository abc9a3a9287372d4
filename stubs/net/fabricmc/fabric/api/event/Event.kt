// Stand-in for Fabric API's event: keeps its listeners in the order they were registered.
package net.fabricmc.fabric.api.event

class Event<T> {
    val listeners = ArrayList<T>()

    fun register(listener: T) {
        listeners += listener
    }
}
