/*
 * Parses one command argument into a Gag by looking up the string it reads in the shared gag name
 * table.
 */
package net.wellara.chatgags.client.commands

import com.mojang.brigadier.StringReader
import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.brigadier.exceptions.CommandSyntaxException
import net.wellara.chatgags.client.gags.Gag
import net.wellara.chatgags.client.gags.Gags

class GagArgumentType : ArgumentType<Gag> {
    override fun parse(reader: StringReader): Gag {
        try {
            val name = reader.readString()
            return Gags.nameToGagMap[name] ?: throw Exception()
        } catch (e: Exception) {
            // A malformed token and an unknown name both end up as the same syntax error.
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherParseException().create("Expected one of the possible gags");
        }
    }
}
