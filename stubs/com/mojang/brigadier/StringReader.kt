// Stand-in for Brigadier's reader over the typed command.
package com.mojang.brigadier

import com.mojang.brigadier.exceptions.CommandSyntaxException

class StringReader(private val string: String) {
    var cursor = 0

    fun canRead() = cursor < string.length

    fun read() = string[cursor++]

    // A word runs up to the next space.
    fun readUnquotedString(): String {
        val start = cursor
        while (canRead() && string[cursor] != ' ') cursor++
        return string.substring(start, cursor)
    }

    // A quoted string runs to its closing quote; anything else is a word.
    fun readString(): String {
        if (!canRead() || string[cursor] != '"') return readUnquotedString()
        val end = string.indexOf('"', cursor + 1)
        if (end < 0) throw CommandSyntaxException("Unclosed quoted string")
        return string.substring(cursor + 1, end).also { cursor = end + 1 }
    }
}
