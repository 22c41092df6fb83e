/*
 * Holds the settings that Gson maps to and from cobbreeding.json, with each field name as its JSON
 * key; the timing fields count game ticks.
 */
package taldavio.cobbreeding

class Config {
    var minBreedingTimeInTicks = 8000
    var maxBreedingTimeInTicks = 14000
    var eggHatchMultiplier = 1.0F
    var mirrorHerbTimeInTicks = 600
    /**
     * Copied into a mutable map, so edits to the settings never reach the shared Defaults map.
     */
    var shinyMethod: MutableMap<String, Float> = Defaults.SHINY_METHOD.toMutableMap()
    var hiddenAbilitiesEnabled = true
    var forcedAbilitiesEnabled = false
    var pastureInventorySize = 5
    var inheritedFeatures: List<String> = Defaults.INHERITED_FEATURES
    var allowHoppersToPullFromPastureBlock = true
    var eggEncryptionEnabled = true
    var dittoAndDittoRandomEgg = false
    var dittoAndDittoAllowLegendary = false
    var dittoAndDittoAllowParadox = false
    var dittoAndDittoAllowUltraBeast = false
    var dittoAndDittoAllowUndiscovered = false
    var cobblemonSizeVariationsCompatEnabled = true

    object Defaults {
        val SHINY_METHOD = mapOf("masuda" to 6.0F, "crystal" to 1.0F, "always" to 1.0F)
        val INHERITED_FEATURES = listOf("alolan", "galarian", "hisuian", "paldean")
    }
}
