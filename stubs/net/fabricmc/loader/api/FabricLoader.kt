// Stand-in for Fabric's loader: the config folder and the mods the host found.
package net.fabricmc.loader.api

import java.nio.file.Path

class FabricLoader private constructor() {
    /**
     * Relative to the working directory here; Fabric uses the config folder inside the game
     * directory.
     */
    val configDir: Path = Path.of("config")
    val mods = HashSet<String>()

    fun isModLoaded(id: String) = id in mods

    companion object {
        private val instance = FabricLoader()
        fun getInstance() = instance
    }
}
