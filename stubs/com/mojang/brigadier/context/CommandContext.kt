// Stand-in for Brigadier's command context: the source and the parsed arguments by name.
package com.mojang.brigadier.context

class CommandContext<S>(val source: S) {
    val arguments = HashMap<String, Any?>()

    fun <V> getArgument(name: String, type: Class<V>): V = type.cast(arguments[name])
}
