// Stand-in for Brigadier's dispatcher: parses a typed line against the registered tree and runs it.
package com.mojang.brigadier

import com.mojang.brigadier.builder.ArgumentBuilder
import com.mojang.brigadier.builder.LiteralArgumentBuilder
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType

fun interface Command<S> {
    fun run(context: CommandContext<S>): Int
}

fun interface Message {
    fun getString(): String
}

class StringReader(val string: String) {
    var cursor = 0
    val remaining get() = string.substring(cursor)
    fun canRead() = cursor < string.length

    fun readUnquotedString(): String {
        val start = cursor
        while (canRead() && string[cursor] != ' ') cursor++
        return string.substring(start, cursor)
    }
}

class CommandDispatcher<S> {
    private val roots = ArrayList<ArgumentBuilder<S, *>>()
    private val unknown = SimpleCommandExceptionType { "Unknown or incomplete command" }

    /**
     * Returns the builder itself, where Brigadier returns the built command node.
     */
    fun register(command: LiteralArgumentBuilder<S>) = command.also { roots += it }

    /** Walks the tree word by word; nodes whose requirement fails are not seen. */
    fun execute(input: String, source: S): Int {
        val reader = StringReader(input)
        val context = CommandContext(source)
        var nodes: List<ArgumentBuilder<S, *>> = roots
        while (true) {
            val start = reader.cursor
            // Takes the first child that parses and never tries later siblings; Brigadier weighs
            // every matching child and keeps the best parse.
            val node = nodes.firstOrNull { node ->
                reader.cursor = start
                node.requirement.test(source) &&
                    runCatching { node.parse(reader) }.getOrNull()?.also { context.arguments[node.name] = it } != null &&
                    (!reader.canRead() || reader.string[reader.cursor] == ' ')
            } ?: throw unknown.create()
            if (!reader.canRead()) return (node.command ?: throw unknown.create()).run(context)
            reader.cursor++
            nodes = node.arguments
        }
    }
}
