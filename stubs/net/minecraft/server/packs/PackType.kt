// Stand-in for Minecraft's pack types.
package net.minecraft.server.packs

enum class PackType { CLIENT_RESOURCES }
