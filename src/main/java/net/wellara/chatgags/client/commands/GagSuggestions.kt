/*
 * Offers the gag names for completion after "gag set", the same names GagArgumentType accepts.
 */
package net.wellara.chatgags.client.commands

import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.suggestion.SuggestionProvider
import com.mojang.brigadier.suggestion.Suggestions
import com.mojang.brigadier.suggestion.SuggestionsBuilder
import java.util.concurrent.CompletableFuture
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource
import net.wellara.chatgags.client.gags.Gags

class GagSuggestions: SuggestionProvider<FabricClientCommandSource> {
    override fun getSuggestions(
        context: CommandContext<FabricClientCommandSource>,
        builder: SuggestionsBuilder
    ): CompletableFuture<Suggestions> {
        // The keys are read on every call, so the list follows reloads, and suggest is called
        // without filtering by what has been typed.
        for (name in Gags.nameToGagMap.keys) {
            // Add a suggestion for each gag
            builder.suggest(name)
        }

        return builder.buildFuture()
    }
}
