/*
 * Reports whether a mod with id cobblemonsizevariations is loaded, checked on each call.
 */
package taldavio.cobbreeding.compat

import net.fabricmc.loader.api.FabricLoader

object CobblemonSizeVariations {
    fun getEnabled() = FabricLoader.getInstance().isModLoaded("cobblemonsizevariations")
}
