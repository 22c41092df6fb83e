/*
 * Declares the string item component holding an egg's Pokémon properties; the supplier always
 * yields that one instance.
 */
package taldavio.cobbreeding.components

import com.mojang.serialization.Codec
import java.util.function.Supplier

import net.minecraft.class_9331

object CobbreedingComponents {
    private val pokemonProperties = class_9331.method_57873<String>().method_57881(Codec.STRING).method_57880()
    val POKEMON_PROPERTIES = Supplier { pokemonProperties }
}
