/*
 * Declares gag state held per client: the current gag plus two switchable flags for self and
 * others.
 */
package net.wellara.chatgags.client.interfaces;

import net.wellara.chatgags.client.gags.Gag;

public interface HasGags {
    void chat_gags$setGag(Gag gag);
    Gag chat_gags$getGag();

    boolean chat_gags$canSelfGag();
    boolean chat_gags$toggleSelfGag();

    boolean chat_gags$canOthersGag();
    boolean chat_gags$toggleOthersGag();
}
