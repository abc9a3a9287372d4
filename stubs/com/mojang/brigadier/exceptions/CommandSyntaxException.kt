// Stand-in for Brigadier's syntax error and the built-in error types that the mod creates.
package com.mojang.brigadier.exceptions

class CommandSyntaxException(message: String) : Exception(message) {
    var suggestions = emptyList<String>()

    companion object {
        val BUILT_IN_EXCEPTIONS = BuiltInExceptions()
    }
}

class BuiltInExceptions {
    fun dispatcherParseException() = DynamicCommandExceptionType()
}

class DynamicCommandExceptionType {
    fun create(message: Any) = CommandSyntaxException(message.toString())
}
