// Stand-in for Cobblemon's Pokémon, their properties and a small species table.
package com.cobblemon.mod.common.api.pokemon

data class Pokemon(val species: String, val shiny: Boolean)

class Species(val name: String, val eggCycles: Int)

object PokemonSpecies {
    private val species = mapOf("bulbasaur" to 20, "charmander" to 20, "squirtle" to 20, "pikachu" to 10, "eevee" to 35, "ditto" to 20)
        .mapValues { Species(it.key, it.value) }

    fun getByName(name: String) = species[name.lowercase()]
}

/** Space-separated properties: a species name or species=NAME, and shiny or shiny=BOOLEAN. */
class PokemonProperties {
    var species: String? = null
    var shiny: Boolean? = null

    fun asString() = listOfNotNull(species?.let { "species=$it" }, shiny?.let { "shiny=$it" }).joinToString(" ")
    fun create() = Pokemon(species!!, shiny == true)

    companion object {
        // Reads only species and shiny and skips other words; Cobblemon's parser also knows
        // properties such as level and gender.
        fun parse(text: String) = PokemonProperties().apply {
            for (word in text.lowercase().split(' ').filter { it.isNotEmpty() }) {
                val (key, value) = word.split('=', limit = 2).let { it[0] to it.getOrNull(1) }
                when {
                    key == "species" -> species = value
                    key == "shiny" -> shiny = value?.toBooleanStrict() ?: true
                    value == null && PokemonSpecies.getByName(key) != null -> species = key
                }
            }
        }
    }
}
