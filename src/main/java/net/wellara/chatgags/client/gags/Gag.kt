package net.wellara.chatgags.client.gags

import java.util.Locale
import net.minecraft.util.RandomSource

/**
 * Constructing a gag registers it, so "Big Cat" is stored under "big_cat". A later gag with the
 * same key replaces the earlier one.
 */
open class Gag(
    val name: String,
    val words: List<String>
) {
    init {
        Gags.nameToGagMap[name.lowercase(Locale.getDefault()).replace(" ", "_")] = this
    }

    var PUNCTUATION: List<Char> = listOf(
        '?', '!', '.', ',', '~',
        '-', '"', '\'', ';', '<',
        '>','@','#'
    )

    /**
     * Each word becomes one of the gag's words at random and keeps its edge punctuation. "hi, you?!"
     * becomes, say, "meow, purr?!".
     */
    open fun convertMessage(message: String, random: RandomSource): String {
        if(this == Gags.EMPTY) return message

        var newMessage = ""
        for (word in message.split(" ")) {
            newMessage += " "
            var started = false

            // keep the word's leading punctuation
            for (char in word) {
                if (char in PUNCTUATION && !started) {
                    newMessage += char
                } else {
                    started = true
                }
            }

            if (word.filterNot { it in PUNCTUATION }.isNotEmpty()) {
                // A plain Gag needs non-empty words, because nextInt(0) fails.
                newMessage += words[random.nextInt(words.size)]

                // keep the word's trailing punctuation, in its order
                newMessage += word.takeLastWhile { it in PUNCTUATION }
            }
        }
        // newMessage always starts with a space, so cutting at 256 and trimming leaves at most 255
        // characters.
        return if (newMessage.length > 255) {
            newMessage.substring(0, 256).trim()
        } else newMessage.trim()
    }
    class EmptyGag(name: String) : Gag(name, emptyList()) {
        override fun convertMessage(message: String, random: RandomSource): String {
            return message
        }
    }

    class RandomGag(name: String) : Gag(name, emptyList()) {
        override fun convertMessage(message: String, random: RandomSource): String {
            // The list is rebuilt on every call, so gags loaded from resource packs are included.
            val gags = Gags.nameToGagMap.values.filterNot { it is RandomGag || it is EmptyGag }
            return gags[random.nextInt(gags.size)].convertMessage(message, random)
        }
    }
}
