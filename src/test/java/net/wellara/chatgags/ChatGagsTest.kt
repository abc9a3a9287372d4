/*
 * Runs the mod end to end: Client starts it once in a fresh temporary game directory, and each
 * test types lines through Main.handle and compares the lines the client showed afterwards. Lines
 * starting with / run commands, @name whispers to the player, # lines reload resources or drive
 * the config screen, and any other line is chat. Every test shares one client, read and changed
 * through the Minecraft singleton cast to HasGags. reset runs after each test and puts back no
 * gag, both permissions on and no test packs, the state each test expects at its start.
 */
package net.wellara.chatgags

import com.mojang.authlib.GameProfile
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.nio.file.Files
import java.time.Instant
import java.util.Locale
import java.util.UUID
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents
import net.minecraft.client.Minecraft
import net.minecraft.client.main.Main
import net.minecraft.network.chat.ChatType
import net.minecraft.network.chat.Component
import net.wellara.chatgags.client.gags.Gag
import net.wellara.chatgags.client.gags.Gags
import net.wellara.chatgags.client.interfaces.HasGags
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

// The mod as the stand-in client starts it: entrypoints from fabric.mod.json, the mixin merged.
object Client {
    /**
     * One directory for the whole run; pack writes under its resourcepacks folder, which Main
     * reads on every reload.
     */
    val gameDir: File = Files.createTempDirectory("chat_gags").toFile()

    /**
     * Kotlin runs this on first access to Client, so the first type call or gameDir read loads the
     * mod, does the first resource reload and joins as Player.
     */
    init {
        Main.start(gameDir)
    }

    // Types the lines into the client and gives back what the player saw.
    fun type(vararg lines: String): List<String> {
        val shown = Minecraft.getInstance().shown
        // shown only grows, so the lines after its earlier size are exactly those the typed lines
        // produced; e.g. with 5 shown and 2 added, drop(5) gives those 2.
        val from = shown.size
        lines.forEach(Main::handle)
        return shown.drop(from)
    }
}

class ChatGagsTest {
    /**
     * A getter, so each use casts the current instance, which implements HasGags through the
     * merged mixin.
     */
    private val gags get() = Minecraft.getInstance() as HasGags

    private fun type(vararg lines: String) = Client.type(*lines)

    /**
     * Escapes each word and joins them as alternatives; e.g. words ab and c give (\Qab\E|\Qc\E),
     * which matches any one sound.
     */
    private fun sounds(gag: Gag) = gag.words.joinToString("|", "(", ")") { Regex.escape(it) }

    /**
     * Creates the folders as needed and returns the file, so a test can delete it later.
     */
    private fun pack(name: String, json: String) =
        File(Client.gameDir, "resourcepacks/test/assets/frogs/gags/$name").apply { parentFile.mkdirs(); writeText(json) }

    @AfterEach
    fun reset() {
        gags.`chat_gags$setGag`(Gags.EMPTY)
        // The toggles only flip, so each is called only when its permission is off, leaving both
        // on.
        if (!gags.`chat_gags$canSelfGag`()) gags.`chat_gags$toggleSelfGag`()
        if (!gags.`chat_gags$canOthersGag`()) gags.`chat_gags$toggleOthersGag`()
        // The reload after deleting drops the pack gags, so a later test sees only the built-in
        // ones.
        if (File(Client.gameDir, "resourcepacks").deleteRecursively()) type("#reload")
    }

    @Test
    fun `the loaded mod reports no gag`() {
        assertEquals(listOf("You currently have this gag: None"), type("/gag"))
    }

    @Test
    fun `gag set is reported by gag`() {
        assertEquals(listOf("You set your gag to Dog", "You currently have this gag: Dog"), type("/gag set dog", "/gag"))
    }

    // Self-gagging off is in the config screen's test.
    @Test
    fun `gag set refuses an unknown or missing name`() {
        type("/gag set dog")
        // The dispatcher collects the suggestions of the argument where parsing stopped, here
        // every gag name in the map's key order.
        val suggestions = "[Suggestions] " + Gags.nameToGagMap.keys.joinToString()
        assertEquals(listOf("[Error] Expected one of the possible gags", suggestions), type("/gag set wolf"))
        // With no argument the input ends at set, which has no command of its own, so only the
        // generic error comes.
        assertEquals("[Error] Unknown or incomplete command", type("/gag set")[0])
        // Neither refused command changed the gag set first.
        assertEquals(Gags.DOG, gags.`chat_gags$getGag`())
    }

    @Test
    fun `sent chat becomes the gag's sounds`() {
        val cat = sounds(Gags.CAT)
        // Each word becomes one sound, while commas, question and exclamation marks stay; e.g.
        // hello, world?! gives sound, sound?!.
        assertTrue(type("/gag set cat", "hello, world?!").last().matches(Regex("<Player> $cat, $cat\\?!")))
    }

    @Test
    fun `a whisper keeps its command and target`() {
        val cat = sounds(Gags.CAT)
        // Only the text after the target is gagged: two words give two sounds.
        assertTrue(type("/gag set cat", "/msg Bob hi there").last().matches(Regex("\\[server] /msg Bob $cat $cat")))
        // A command may have 256 characters, the target's part included.
        val long = type("/msg Bob " + List(124) { "a" }.joinToString(" ")).last().removePrefix("[server] /")
        // Typed, the command is 8 + 247 = 255 characters; each one-letter word becomes a longer
        // sound, so this passes only if the result stays within 256 with msg Bob still in front.
        assertTrue(long.startsWith("msg Bob ") && long.length <= 256, long)
    }

    @Test
    fun `sending rules`() {
        val cat = sounds(Gags.CAT)
        // Quotes, dots and tildes around words are kept; only the words become sounds.
        assertTrue(type("/gag set cat", "\"hi... ~you").last().matches(Regex("<Player> \"$cat\\.\\.\\. ~$cat")))
        assertEquals("[server] /tell Bob", type("/tell Bob").last())
        // "hi " repeated 100 times is 300 characters; the gagged chat must come out at exactly
        // 255.
        assertEquals(255, type("/gag set squeak", "hi ".repeat(100)).last().removePrefix("<Player> ").length)

        // drop(1) skips the confirmation of /gag set; the none gag leaves chat and whispers as
        // typed.
        assertEquals(listOf("<Player> hi, you?!", "[server] /w Bob hi"), type("/gag set none", "hi, you?!", "/w Bob hi").drop(1))

        val words = type("/gag set random", "one two three four").last().removePrefix("<Player> ").split(" ")
        // A random gag uses some other gag's sounds, so the check is only that one sound gag has
        // all four words.
        val soundGags = Gags.nameToGagMap.values.filterNot { it is Gag.RandomGag || it is Gag.EmptyGag }
        assertTrue(soundGags.any { it.words.containsAll(words) }, "$words")

        val blocked = "[Overlay] You aren't allowed to speak!"
        // Mute blocks chat and each of /w, /msg and /tell with an overlay, while /me still goes
        // out.
        assertEquals(
            listOf(blocked, blocked, blocked, blocked, "[server] /me waves"),
            type("/gag set mute", "hello", "/w Bob hi", "/msg Bob hi", "/tell Bob hi", "/me waves").drop(1)
        )
    }

    @Test
    fun `gag get is answered with the gag list`() {
        // The request is answered by whispering back every gag name joined with semicolons, and
        // the incoming whisper itself is not shown.
        assertEquals(listOf("[server] /msg Bob " + Gags.nameToGagMap.keys.joinToString("; ")), type("@Bob gag get"))
    }

    @Test
    fun `a whispered request sets the gag`() {
        // An accepted request shows only an overlay and hides the whisper.
        assertEquals(listOf("[Overlay] Your gag was changed to Cat"), type("@Bob gag Cat"))
        // The player's own request is accepted when it names Both.
        assertEquals(listOf("[Overlay] Your gag was changed to Fox"), type("@Player gag Both fox"))
        assertEquals(Gags.FOX, gags.`chat_gags$getGag`())
        val locale = Locale.getDefault()
        // In Turkish, BIRD lowercased by the default locale gives a dotless ı, so this passes only
        // if name matching does not depend on the default locale.
        Locale.setDefault(Locale.forLanguageTag("tr"))
        try {
            assertEquals(listOf("[Overlay] Your gag was changed to Bird"), type("@Bob gag BIRD"))
        } finally {
            // The default locale is process-wide, so it is put back even when the assertion fails.
            Locale.setDefault(locale)
        }
    }

    @Test
    fun `refused requests stay visible and change nothing`() {
        // The player's own request without Both, and an unknown name, are refused and shown as a
        // plain whisper.
        assertEquals(listOf("Player whispers to you: gag dog"), type("@Player gag dog"))
        assertEquals(listOf("Bob whispers to you: gag wolf"), type("@Bob gag wolf"))
        // Button 2 turns off others gagging, so Bob's valid request is refused too.
        assertEquals("Bob whispers to you: gag dog", type("#config", "#click 2", "@Bob gag dog").last())
        val plain = Component.literal("Bob: gag both dog")
        // Plain chat from Bob that reads like a request is not a whisper, so every receive
        // listener lets it through.
        assertTrue(ClientReceiveMessageEvents.ALLOW_CHAT.listeners.all {
            it.allowReceiveChatMessage(plain, null, GameProfile(UUID.randomUUID(), "Bob"), ChatType.Bound(), Instant.now())
        })
        assertEquals(Gags.EMPTY, gags.`chat_gags$getGag`())
    }

    @Test
    fun `resource pack gags load and go on reload`() {
        val frog = pack("big_frog.json", """{"name": "Big Frog", "words": ["ribbit"]}""")
        // The pack gag's key is its file name without .json.
        assertEquals(listOf("You set your gag to Big Frog", "<Player> ribbit ribbit"), type("#reload", "/gag set big_frog", "hi you"))
        frog.delete()
        assertEquals("[Error] Expected one of the possible gags", type("#reload", "/gag set big_frog")[0])
    }

    @Test
    fun `a malformed gag file is skipped alone`() {
        // Five files are malformed: no name, no words, cut-off JSON, words not a list and an empty
        // list; three are valid.
        listOf("no_name" to """{"words": ["x"]}""", "no_words" to """{"name": "No Words"}""", "broken" to """{"name": "Broken", "words": [""")
            .plus(listOf("one_word" to """{"name": "One Word", "words": "x"}""", "hush" to """{"name": "Hush", "words": []}"""))
            .plus(listOf("toad", "newt", "frog").map { it to """{"name": "$it", "words": ["$it"]}""" })
            .forEach { (name, json) -> pack("$name.json", json) }
        val log = ByteArrayOutputStream()
        val err = System.err
        // Reload errors go to standard error, which is captured for the last check and always
        // restored.
        System.setErr(PrintStream(log, true))
        try {
            type("#reload")
        } finally {
            System.setErr(err)
        }
        assertTrue(Gags.nameToGagMap.keys.containsAll(listOf("toad", "newt", "frog")), "${Gags.nameToGagMap.keys}")
        assertTrue("hush" !in Gags.nameToGagMap, "a gag with no sounds can't speak")
        assertTrue("Error reloading custom Chat Gags" in log.toString(), "$log")
    }

    @Test
    fun `the config screen toggles both permissions`() {
        val buttons = listOf("[Button 1] Toggle self-gagging at (0, 0)", "[Button 2] Toggle others gagging you at (0, 21)")
        // setScreen clears the widgets before init adds them, so opening twice lists the same two
        // buttons twice.
        assertEquals(buttons + buttons, type("#config", "#config"))
        assertEquals(
            listOf("[Toast] Updated Self-Gagging: Set it to: false", "[Error] You aren't allowed to set your own gag!"),
            type("#click 1", "/gag set cat")
        )
        assertEquals(listOf("[Toast] Updated Self-Gagging: Set it to: true", "You set your gag to Cat"), type("#click 1", "/gag set cat"))
        assertEquals(listOf("[Toast] Updated Others Gagging: Set it to: false"), type("#click 2"))
    }
}
