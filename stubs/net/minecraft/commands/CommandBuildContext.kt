// Stand-in for Minecraft's command build context, handed to command registration.
package net.minecraft.commands

class CommandBuildContext
