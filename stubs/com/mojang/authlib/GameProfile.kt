// Stand-in for authlib's player profile: a player's UUID and name.
package com.mojang.authlib

import java.util.UUID

class GameProfile(private val id: UUID, private val name: String) {
    fun id() = id

    fun name() = name
}
