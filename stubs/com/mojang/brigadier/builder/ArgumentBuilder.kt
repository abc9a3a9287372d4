// Stand-in for Brigadier's command builders. A builder here is also the node it would build: its
// children, its command, and how it takes its part of the input.
package com.mojang.brigadier.builder

import com.mojang.brigadier.Command
import com.mojang.brigadier.StringReader
import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.suggestion.SuggestionProvider

@Suppress("UNCHECKED_CAST")
abstract class ArgumentBuilder<S, T : ArgumentBuilder<S, T>>(val name: String) {
    val children = ArrayList<ArgumentBuilder<S, *>>()
    var command: Command<S>? = null

    fun then(argument: ArgumentBuilder<S, *>): T {
        children += argument
        return this as T
    }

    fun executes(command: Command<S>): T {
        this.command = command
        return this as T
    }

    // Takes this node's part of the input, or gives false when it isn't this node.
    abstract fun parse(reader: StringReader, context: CommandContext<S>): Boolean
}

class LiteralArgumentBuilder<S>(name: String) : ArgumentBuilder<S, LiteralArgumentBuilder<S>>(name) {
    override fun parse(reader: StringReader, context: CommandContext<S>) = reader.readUnquotedString() == name
}

class RequiredArgumentBuilder<S, T>(name: String, private val type: ArgumentType<T>) :
    ArgumentBuilder<S, RequiredArgumentBuilder<S, T>>(name) {
    var suggestions: SuggestionProvider<S>? = null

    fun suggests(provider: SuggestionProvider<S>) = apply { suggestions = provider }

    override fun parse(reader: StringReader, context: CommandContext<S>): Boolean {
        context.arguments[name] = type.parse(reader)
        return true
    }
}
