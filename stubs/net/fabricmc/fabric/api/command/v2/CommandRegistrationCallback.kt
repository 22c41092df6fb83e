// Stand-in for Fabric's command registration event.
package net.fabricmc.fabric.api.command.v2

import com.mojang.brigadier.CommandDispatcher
import net.minecraft.class_2168
import net.minecraft.class_2170
import net.minecraft.class_7157

fun interface CommandRegistrationCallback {
    fun register(dispatcher: CommandDispatcher<class_2168>, registryAccess: class_7157, environment: class_2170.class_5364)

    class Event {
        val listeners = ArrayList<CommandRegistrationCallback>()
        // Only stores the listener; Fabric fires it as the game builds its commands.
        fun register(listener: CommandRegistrationCallback) = listeners.add(listener)
    }

    companion object {
        val EVENT = Event()
    }
}
