/*
 * Runs the egg commands through the host's dispatcher as a source of the given level whose only
 * player is Steve, collecting every reply in said, and steps ticks by hand with tick(). The tests
 * cover both give forms, bad input and low permission, the encryption and hatch-multiplier
 * settings, the countdown, hatching and decrypting.
 */
package taldavio.cobbreeding

import com.cobblemon.mod.common.Cobblemon
import com.cobblemon.mod.common.api.pokemon.Pokemon
import com.mojang.brigadier.exceptions.CommandSyntaxException
import host.startServer
import host.tick
import kotlin.test.*
import net.minecraft.class_2168
import net.minecraft.class_3222
import taldavio.cobbreeding.components.CobbreedingComponents

/**
 * Top-level and lazy, so the mods start and the commands register once for the whole file,
 * although JUnit builds a new EggCommandsTest for every test.
 */
private val dispatcher by lazy { startServer() }

class EggCommandsTest {
    /**
     * A new player object per test; the stub storage keys parties by this object, so each test
     * starts with an empty party.
     */
    private val steve = class_3222("Steve")
    private val said = ArrayList<String>()
    private val hand get() = steve.inventory[0]
    private val stored get() = hand.method_57824(CobbreedingComponents.POKEMON_PROPERTIES.get())

    private fun run(line: String, level: Int = 4) = dispatcher.execute(line, class_2168(level, listOf(steve)) { said += it.getString() })
    private fun error(line: String) = assertFailsWith<CommandSyntaxException> { run(line) }.message

    @BeforeTest
    fun defaults() {
        // Reading the dispatcher forces the one-time start first, since onInitialize calls
        // loadConfig, which would otherwise overwrite the reset that follows.
        dispatcher
        Cobbreeding.config = Config()
    }

    @Test
    fun giveCommandsPutEggsIntoTheInventory() {
        run("givepokemonegg Steve pikachu shiny")
        run("cobbreeding egg give Steve charmander")
        assertEquals(List(2) { "Gave a Pokémon egg to Steve" }, said)
        assertEquals("species=pikachu shiny=true", EggUtilities.extractProperties(hand)?.asString())
        // charmander has 20 egg cycles: 20 × 600 = 12000 ticks at multiplier 1.0; the egg sits in
        // slot 1 because slot 0 already holds the pikachu egg.
        assertEquals(20 * EggUtilities.TICKS_PER_EGG_CYCLE, steve.inventory[1].method_57824(PokemonEgg.TIMER))
        // With all 36 slots filled there is no empty one, so the next egg is dropped instead.
        steve.inventory.fill(hand)
        run("givepokemonegg Steve eevee")
        assertEquals("species=eevee", EggUtilities.extractProperties(steve.dropped.single())?.asString())
    }

    @Test
    fun giveErrorsAndSettings() {
        assertEquals("The properties name no species", error("givepokemonegg Steve shiny"))
        assertFailsWith<CommandSyntaxException> { run("cobbreeding egg give Steve pikachu", level = 1) }
        assertFailsWith<CommandSyntaxException> { run("givepokemonegg Steve pikachu", level = 1) }
        assertTrue(hand.method_7960())
        Cobbreeding.config.eggEncryptionEnabled = false
        Cobbreeding.config.eggHatchMultiplier = 0.5F
        run("givepokemonegg Steve eevee")
        assertEquals("species=eevee", stored)
        // eevee has 35 egg cycles: 35 × 600 × 0.5 = 10500 ticks.
        assertEquals(35 * EggUtilities.TICKS_PER_EGG_CYCLE / 2, hand.method_57824(PokemonEgg.TIMER))
    }

    @Test
    fun hatchedEggJoinsTheParty() {
        run("givepokemonegg Steve pikachu shiny")
        run("hatchpokemonegg Steve")
        // The command only readies the egg; the Pokémon reaches the party on the next tick, when
        // the egg is used up.
        assertEquals("The egg held by Steve is ready to hatch", said.last())
        tick(steve)
        assertEquals(listOf(Pokemon("pikachu", true)), Cobblemon.storage.getParty(steve))
        assertEquals("No Pokémon egg in the main hand", error("hatchpokemonegg Steve"))
    }

    @Test
    fun eggCountsDownBeforeHatching() {
        run("cobbreeding egg give Steve charmander")
        tick(steve)
        assertEquals(20 * EggUtilities.TICKS_PER_EGG_CYCLE - 1, hand.method_57824(PokemonEgg.TIMER))
        assertTrue(Cobblemon.storage.getParty(steve).isEmpty())
    }

    @Test
    fun decryptWritesThePlainPropertiesBack() {
        run("givepokemonegg Steve eevee shiny")
        assertNotEquals("species=eevee shiny=true", stored)
        run("cobbreeding egg decrypt Steve")
        assertEquals("species=eevee shiny=true", stored)
        assertEquals(listOf("species=eevee shiny=true", "Decrypted the egg held by Steve"), said.drop(1))
        assertEquals("species=eevee shiny=true", EggUtilities.extractProperties(hand)?.asString())
    }

    @Test
    fun commandsWithoutAnEggInHandAnswerNoEgg() {
        assertEquals("No Pokémon egg in the main hand", error("cobbreeding egg hatch Steve"))
        assertEquals("No Pokémon egg in the main hand", error("cobbreeding egg decrypt Steve"))
        assertTrue(said.isEmpty())
    }
}
