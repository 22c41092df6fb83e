// Stand-in for Brigadier's argument builders: each builder is also its node in the tree.
package com.mojang.brigadier.builder

import com.mojang.brigadier.Command
import com.mojang.brigadier.StringReader
import com.mojang.brigadier.arguments.ArgumentType
import java.util.function.Predicate

@Suppress("UNCHECKED_CAST")
abstract class ArgumentBuilder<S, T : ArgumentBuilder<S, T>>(val name: String) {
    val arguments = ArrayList<ArgumentBuilder<S, *>>()
    var command: Command<S>? = null
    var requirement = Predicate<S> { true }

    fun then(argument: ArgumentBuilder<S, *>): T = also { arguments += argument } as T
    fun executes(command: Command<S>): T = also { this.command = command } as T
    fun requires(requirement: Predicate<S>): T = also { this.requirement = requirement } as T

    /** The parsed value, or null when the input does not match this node. */
    abstract fun parse(reader: StringReader): Any?
}

class LiteralArgumentBuilder<S>(literal: String) : ArgumentBuilder<S, LiteralArgumentBuilder<S>>(literal) {
    override fun parse(reader: StringReader) = reader.readUnquotedString().takeIf { it == name }

    companion object {
        fun <S> literal(name: String) = LiteralArgumentBuilder<S>(name)
    }
}

class RequiredArgumentBuilder<S, V>(name: String, private val type: ArgumentType<V>) :
    ArgumentBuilder<S, RequiredArgumentBuilder<S, V>>(name) {
    override fun parse(reader: StringReader) = type.parse(reader)
}
