// Stand-in for Brigadier's command context: the source and the parsed arguments.
package com.mojang.brigadier.context

class CommandContext<S>(val source: S) {
    val arguments = HashMap<String, Any>()

    fun <V> getArgument(name: String, clazz: Class<V>): V = clazz.cast(arguments[name])
}
