// Stand-in for Brigadier's argument type.
package com.mojang.brigadier.arguments

import com.mojang.brigadier.StringReader

fun interface ArgumentType<T> {
    fun parse(reader: StringReader): T
}
