// Stand-in for ModMenu's entrypoint types.
package com.terraformersmc.modmenu.api

import net.minecraft.class_437

fun interface ConfigScreenFactory<S : class_437> {
    fun create(parent: class_437): S
}

interface ModMenuApi {
    /**
     * Abstract here; ModMenu gives it a default.
     */
    fun getModConfigScreenFactory(): ConfigScreenFactory<*>
}
