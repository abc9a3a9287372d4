// Stand-in for Minecraft's chat components: a text with a style.
package net.minecraft.network.chat

class Component(val string: String, val style: Style = Style()) {
    companion object {
        fun literal(text: String) = Component(text)
    }
}

class Style(val color: TextColor? = null, val isItalic: Boolean = false)

data class TextColor(val value: Int) {
    companion object {
        val GRAY = TextColor(0xAAAAAA)
    }
}

class ChatType {
    class Bound
}

class PlayerChatMessage
