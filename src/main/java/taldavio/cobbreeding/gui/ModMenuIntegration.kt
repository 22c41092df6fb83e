/*
 * Gives ModMenu a factory that builds a new ConfigGui screen, returning to the given parent, on
 * each open.
 */
package taldavio.cobbreeding.gui

import com.terraformersmc.modmenu.api.ConfigScreenFactory
import com.terraformersmc.modmenu.api.ModMenuApi

object ModMenuIntegration : ModMenuApi {
    override fun getModConfigScreenFactory() = ConfigScreenFactory { parent -> ConfigGui.create().setParentScreen(parent).build() }
}
