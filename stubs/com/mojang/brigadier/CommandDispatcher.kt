// Stand-in for Brigadier's dispatcher: parses the input word by word down the registered tree and
// runs the command of the node where the input ends.
package com.mojang.brigadier

import com.mojang.brigadier.builder.ArgumentBuilder
import com.mojang.brigadier.builder.LiteralArgumentBuilder
import com.mojang.brigadier.builder.RequiredArgumentBuilder
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.exceptions.CommandSyntaxException
import com.mojang.brigadier.suggestion.SuggestionsBuilder

fun interface Command<S> {
    fun run(context: CommandContext<S>): Int
}

class CommandDispatcher<S> {
    val root = LiteralArgumentBuilder<S>("")

    fun register(command: LiteralArgumentBuilder<S>) = root.then(command)

    /**
     * A syntax error carries the suggestions of the arguments where parsing stopped.
     */
    fun execute(input: String, source: S): Int {
        val reader = StringReader(input)
        val context = CommandContext(source)
        var node: ArgumentBuilder<S, *> = root
        var start = 0
        try {
            while (reader.canRead()) {
                node = node.children.firstOrNull { reader.cursor = start; it.parse(reader, context) } ?: throw unknown()
                if (reader.canRead() && reader.read() != ' ') throw unknown()
                start = reader.cursor
            }
            return (node.command ?: throw unknown()).run(context)
        } catch (e: CommandSyntaxException) {
            e.suggestions = node.children.filterIsInstance<RequiredArgumentBuilder<S, *>>().flatMap {
                it.suggestions?.getSuggestions(context, SuggestionsBuilder(input, start))?.get()?.list.orEmpty()
            }
            throw e
        }
    }

    private fun unknown() = CommandSyntaxException("Unknown or incomplete command")
}
