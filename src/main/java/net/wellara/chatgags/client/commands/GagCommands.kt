/*
 * Handles the two gag commands on the client, reading and storing the gag through the Minecraft
 * instance cast to HasGags. Each returns 1 on success and 0 when refused.
 */
package net.wellara.chatgags.client.commands

import com.mojang.brigadier.context.CommandContext
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource
import net.wellara.chatgags.client.gags.Gag
import net.wellara.chatgags.client.interfaces.HasGags
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.Component

object GagCommands {
    fun setGag(context: CommandContext<FabricClientCommandSource>): Int {
        val client = Minecraft.getInstance() as HasGags

        // Checked before the argument is read, so a refused call leaves the gag unchanged.
        if (!client.`chat_gags$canSelfGag`()) {
            context.source.sendError(Component.literal("You aren't allowed to set your own gag!"));
            return 0;
        }

        // Already parsed by GagArgumentType, so it is one of the known gags.
        val gag = context.getArgument("gag", Gag::class.java)

        client.`chat_gags$setGag`(gag)

        context.source.sendFeedback(Component.literal("You set your gag to ${gag.name}"));
        return 1;
    }

    fun getGag(context: CommandContext<FabricClientCommandSource>): Int {
        val gag = (Minecraft.getInstance() as HasGags).`chat_gags$getGag`()

        context.source.sendFeedback(Component.literal("You currently have this gag: ${gag.name}"));
        return 1;
    }
}
