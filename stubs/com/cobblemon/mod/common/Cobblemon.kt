// Stand-in for Cobblemon's storage: one party per player.
package com.cobblemon.mod.common

import com.cobblemon.mod.common.api.pokemon.Pokemon
import net.minecraft.class_3222

object Cobblemon {
    val storage = Storage()

    class Storage {
        private val parties = HashMap<class_3222, MutableList<Pokemon>>()
        // The party here is a plain list with no size limit, unlike Cobblemon's party of six.
        fun getParty(player: class_3222) = parties.getOrPut(player) { ArrayList() }
    }
}
