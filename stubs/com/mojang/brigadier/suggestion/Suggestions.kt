// Stand-in for Brigadier's suggestions: the texts suggested for an argument.
package com.mojang.brigadier.suggestion

import com.mojang.brigadier.context.CommandContext
import java.util.concurrent.CompletableFuture

fun interface SuggestionProvider<S> {
    fun getSuggestions(context: CommandContext<S>, builder: SuggestionsBuilder): CompletableFuture<Suggestions>
}

class Suggestions(val list: List<String>)

class SuggestionsBuilder(val input: String, val start: Int) {
    private val list = ArrayList<String>()

    /**
     * Every text is added here; Brigadier skips a text equal to the remaining input.
     */
    fun suggest(text: String) = apply { list += text }

    fun buildFuture(): CompletableFuture<Suggestions> = CompletableFuture.completedFuture(Suggestions(list))
}
