/*
 * Holds the gag registry and the built-in gags. Each property's Gag constructor registers itself
 * into nameToGagMap when the object initializes, so the map has to be declared first.
 */
package net.wellara.chatgags.client.gags

import kotlin.jvm.JvmField

object Gags {
    val nameToGagMap = HashMap<String, Gag>()

    @JvmField
    val EMPTY: Gag = Gag.EmptyGag("None")

    val MUTE: Gag = Gag.EmptyGag("Mute")

    val RANDOM: Gag = Gag.RandomGag("Random")

    val CAT = Gag("Cat", listOf("hiss", "meow", "purr", "nyaa"))
    val DOG = Gag("Dog", listOf("woof", "arf", "ruff", "grr"))
    val FOX = Gag("Fox", listOf("yip", "yipyip", "awawa", "auuu"))
    val BIRD = Gag("Bird", listOf("chirp", "tweet", "*sing*", "fweet"))

    val MUFFLED = Gag("Muffled", listOf("mmmph", "mmph", "mmmmmphh"))
    val SQUEAK = Gag("Squeak", listOf("squeak!"))

    /**
     * Filled and cleared by GagReloadListener.
     */
    var resourcePackGags: ArrayList<Gag> = ArrayList()
}
