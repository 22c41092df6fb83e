// Stand-in for Cobblemon's properties argument: the rest of the line.
package com.cobblemon.mod.common.command.argument

import com.cobblemon.mod.common.api.pokemon.PokemonProperties
import com.mojang.brigadier.StringReader
import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.brigadier.context.CommandContext

object PokemonPropertiesArgumentType : ArgumentType<PokemonProperties> {
    override fun parse(reader: StringReader) = PokemonProperties.parse(reader.remaining).also { reader.cursor = reader.string.length }
    fun properties() = this
    fun <S> getPokemonProperties(context: CommandContext<S>, name: String): PokemonProperties =
        context.getArgument(name, PokemonProperties::class.java)
}
