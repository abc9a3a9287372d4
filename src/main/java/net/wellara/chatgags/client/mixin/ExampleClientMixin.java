/*
 * Mixes gag state into the Minecraft client class, so code can cast the client instance to HasGags
 * to read or change it.
 */
package net.wellara.chatgags.client.mixin;

import net.wellara.chatgags.client.gags.Gag;
import net.wellara.chatgags.client.gags.Gags;
import net.wellara.chatgags.client.interfaces.HasGags;
import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(Minecraft.class)
public class ExampleClientMixin implements HasGags {
    @Unique
    private Gag gag = Gags.EMPTY;

    @Unique
    private boolean selfGag = true;

    @Unique
    private boolean othersGag = true;

    @Override
    public void chat_gags$setGag(Gag gag) {
        this.gag = gag;
    }

    @Override
    public Gag chat_gags$getGag() {
        return gag;
    }

    @Override
    public boolean chat_gags$canSelfGag() {
        return selfGag;
    }

    @Override
    public boolean chat_gags$toggleSelfGag() {
        // Returns the value after flipping, which canSelfGag then reports: true becomes false.
        selfGag = !selfGag;
        return selfGag;
    }

    @Override
    public boolean chat_gags$canOthersGag() {
        return othersGag;
    }

    @Override
    public boolean chat_gags$toggleOthersGag() {
        othersGag = !othersGag;
        return othersGag;
    }
}
