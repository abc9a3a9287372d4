// Stand-in for Brigadier's argument type: reads its value from the command.
package com.mojang.brigadier.arguments

import com.mojang.brigadier.StringReader

interface ArgumentType<T> {
    fun parse(reader: StringReader): T
}
