package taldavio.cobbreeding

import com.cobblemon.mod.common.Cobblemon
import com.mojang.serialization.Codec

import net.minecraft.class_1297
import net.minecraft.class_1792
import net.minecraft.class_1793
import net.minecraft.class_1799
import net.minecraft.class_1937
import net.minecraft.class_3222
import net.minecraft.class_9331

/**
 * One shared item instance, registered as cobbreeding:pokemon_egg.
 */
object PokemonEgg : class_1792(class_1793()) {
    /** Ticks left before the egg hatches. */
    val TIMER: class_9331<Int> = class_9331.method_57873<Int>().method_57881(Codec.INT).method_57880()

    /** Counts TIMER down once a tick; at 0 the Pokémon joins the holder's party and the egg is used up. */
    override fun method_7888(stack: class_1799, world: class_1937, entity: class_1297, slot: Int, selected: Boolean) {
        // Counts down only on the server side and only for server players.
        if (world.method_8608() || entity !is class_3222) return
        // A stack without TIMER never counts down or hatches.
        val timer = stack.method_57824(TIMER) ?: return
        if (timer > 0) {
            stack.method_57379(TIMER, timer - 1)
            return
        }
        // If the properties can't be read, no Pokémon is added, but the egg is still used up.
        EggUtilities.extractProperties(stack)?.let { Cobblemon.storage.getParty(entity).add(it.create()) }
        stack.method_7934(1)
    }
}
