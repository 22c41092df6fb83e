package taldavio.cobbreeding

import com.cobblemon.mod.common.api.pokemon.PokemonProperties
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies
import java.util.Base64

import taldavio.cobbreeding.components.CobbreedingComponents

import net.minecraft.class_1799

object EggUtilities {
    /**
     * Hatch time is species.eggCycles times this many ticks, scaled by eggHatchMultiplier.
     */
    const val TICKS_PER_EGG_CYCLE = 600

    /** Null without a known species; the properties are stored encoded while egg encryption is on. */
    fun getEggFromPokemonProperties(props: PokemonProperties): class_1799? {
        // Without a known species there is no egg, and nothing is stored.
        val species = props.species?.let { PokemonSpecies.getByName(it) } ?: return null
        val plain = props.asString()
        val stack = class_1799(PokemonEgg)
        stack.method_57379(CobbreedingComponents.POKEMON_PROPERTIES.get(),
            if (Cobbreeding.config.eggEncryptionEnabled) Base64.getEncoder().encodeToString(plain.toByteArray()) else plain)
        // With 35 cycles and multiplier 0.5, 35 × 600 × 0.5 = 10500 ticks. toInt drops any
        // fraction.
        stack.method_57379(PokemonEgg.TIMER, (species.eggCycles * TICKS_PER_EGG_CYCLE * Cobbreeding.config.eggHatchMultiplier).toInt())
        return stack
    }

    /** Reads the encoded and the plain form alike; plain properties always hold "species=", which is no Base64. */
    fun extractProperties(stack: class_1799): PokemonProperties? {
        // A stack without the properties component gives null.
        val stored = stack.method_57824(CobbreedingComponents.POKEMON_PROPERTIES.get()) ?: return null
        val plain = runCatching { String(Base64.getDecoder().decode(stored)) }.getOrDefault(stored)
        return PokemonProperties.parse(plain)
    }
}
