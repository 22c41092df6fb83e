/*
 * Builds the mod's settings screen with Cloth Config: create() reloads the configuration, then
 * fills a core category and an extra category, with collapsible subcategories for timing, shiny
 * odds, the ditto-and-ditto pairing and compatibility. Each entry takes its starting value from
 * the loaded config object, and its save consumer writes the edited value back into that same
 * object. The saving runnable then hands the result to Cobbreeding.saveConfig. Some entries depend
 * on others: the ditto toggles follow the random-egg switch, and the compat toggle appears only
 * when CobblemonSizeVariations reports itself enabled.
 */
package taldavio.cobbreeding.gui

import taldavio.cobbreeding.Cobbreeding
import taldavio.cobbreeding.Config
import taldavio.cobbreeding.compat.CobblemonSizeVariations

import me.shedaniel.clothconfig2.api.ConfigBuilder
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder
import me.shedaniel.clothconfig2.api.Requirement
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder

import net.minecraft.class_2561

/**
 * Holds no state of its own; every call to create() builds a fresh screen description from the
 * current configuration.
 */
object ConfigGui {

    /**
     * Returns the builder without calling build(), so the caller opens the screen; each call
     * reloads the configuration first, so the fields start from what is loaded rather than from
     * values edited on an earlier screen that was never saved.
     */
    fun create() : ConfigBuilder{
        val builder = ConfigBuilder.create()
        val entryBuilder : ConfigEntryBuilder = builder.entryBuilder()

        // The load must come before the read below; all save-consumer lambdas capture this local
        // config reference, so they write into the object that existed when the screen was
        // created.
        Cobbreeding.loadConfig()
        val config = Cobbreeding.config

        // Stores the default value for a missing shiny method before returning it
        fun getShinyMethod(method: String) : Float{
            // The fallback 1.0F applies when the defaults map also lacks the key; the insertion
            // happens as the screen is built, so the in-memory map gains the key even if the user
            // never saves.
            return config.shinyMethod.getOrPut(method) { Config.Defaults.SHINY_METHOD[method] ?: 1.0F }
        }


        builder.setTitle(class_2561.method_43471("cobbreeding.config_screen.title"))

        builder.isGlobalized = true
        builder.isGlobalizedExpanded = false

        // Core category
        val coreCategory = builder.getOrCreateCategory(class_2561.method_43471("cobbreeding.config_screen.core"))

        val coreTimingCategory : SubCategoryBuilder = entryBuilder
            .startSubCategory(class_2561.method_43471("cobbreeding.config_screen.core.timing"))

        // Starts collapsed so the core category opens showing only the subcategory header.
        coreTimingCategory.isExpanded = false

        // Integer entries accept whatever is typed; the 8000 here and 14000 below are only what
        // the reset button restores.
        coreTimingCategory.add(
            entryBuilder.startIntField(class_2561.method_43471("cobbreeding.config_screen.core.timing.min"), config.minBreedingTimeInTicks)
                .setTooltip(class_2561.method_43471("cobbreeding.config_screen.core.timing.min.tip"))
                .setDefaultValue(8000)
                .setSaveConsumer { config.minBreedingTimeInTicks = it }
                .build()
        )
        coreTimingCategory.add(
            entryBuilder.startIntField(class_2561.method_43471("cobbreeding.config_screen.core.timing.max"), config.maxBreedingTimeInTicks)
                .setTooltip(class_2561.method_43471("cobbreeding.config_screen.core.timing.max.tip"))
                .setDefaultValue(14000)
                .setSaveConsumer { config.maxBreedingTimeInTicks = it }
                .build()
        )
        // Float entry; the reset value 1.0F is the same literal used as the shiny fallback, but
        // the two are independent.
        coreTimingCategory.add(
            entryBuilder.startFloatField(class_2561.method_43471("cobbreeding.config_screen.core.timing.hatch_multiplier"), config.eggHatchMultiplier)
                .setTooltip(class_2561.method_43471("cobbreeding.config_screen.core.timing.hatch_multiplier.tip"))
                .setDefaultValue(1.0F)
                .setSaveConsumer { config.eggHatchMultiplier = it }
                .build()
        )
        // Same pattern as the other timing fields: the initial value comes from config, the reset
        // value is the literal, and the consumer assigns on save.
        coreTimingCategory.add(
            entryBuilder.startIntField(class_2561.method_43471("cobbreeding.config_screen.core.timing.mirror_herb"), config.mirrorHerbTimeInTicks)
                .setTooltip(class_2561.method_43471("cobbreeding.config_screen.core.timing.mirror_herb.tip"))
                .setDefaultValue(600)
                .setSaveConsumer { config.mirrorHerbTimeInTicks = it }
                .build()
        )

        // A subcategory must be built and added to its parent category; entries added to
        // coreTimingCategory after this call would not appear.
        coreCategory.addEntry(coreTimingCategory.build())

        // -- shiny
        val coreShinyCategory: SubCategoryBuilder = entryBuilder
            .startSubCategory(class_2561.method_43471("cobbreeding.config_screen.core.shiny"))
            .setTooltip(
                class_2561.method_43471("cobbreeding.config_screen.core.shiny.tip"),
                class_2561.method_43471("cobbreeding.config_screen.core.shiny.tip2")
            )
            .setExpanded(false)

        // The initial value comes through getShinyMethod, and the reset value repeats the same
        // lookup with the same 1.0F fallback. Resetting therefore restores the value
        // getShinyMethod would have inserted for a missing key.
        coreShinyCategory.add(
            entryBuilder.startFloatField(
                class_2561.method_43471("cobbreeding.config_screen.core.shiny.method.masuda"), getShinyMethod("masuda"))
                .setTooltip(class_2561.method_43471("cobbreeding.config_screen.core.shiny.method.masuda.tip"))
                .setDefaultValue(Config.Defaults.SHINY_METHOD["masuda"] ?: 1.0F)
                .setSaveConsumer { config.shinyMethod["masuda"] = it }
                .build()
        )

        // Same shape as masuda, with the key "crystal" used for the lookup, the default and the
        // saved entry.
        coreShinyCategory.add(
            entryBuilder.startFloatField(
                class_2561.method_43471("cobbreeding.config_screen.core.shiny.method.crystal"), getShinyMethod("crystal"))
                .setTooltip(class_2561.method_43471("cobbreeding.config_screen.core.shiny.method.crystal.tip"))
                .setDefaultValue(Config.Defaults.SHINY_METHOD["crystal"] ?: 1.0F)
                .setSaveConsumer { config.shinyMethod["crystal"] = it }
                .build()
        )

        // The map key here must match the keys used in the lookup and the default, or the saved
        // value and the reset value would refer to different entries.
        coreShinyCategory.add(
            entryBuilder.startFloatField(
                class_2561.method_43471("cobbreeding.config_screen.core.shiny.method.always"), getShinyMethod("always"))
                .setTooltip(class_2561.method_43471("cobbreeding.config_screen.core.shiny.method.always.tip"))
                .setDefaultValue(Config.Defaults.SHINY_METHOD["always"] ?: 1.0F)
                .setSaveConsumer { config.shinyMethod["always"] = it }
                .build()
        )

        // Built only after all three shiny fields have been added.
        coreCategory.addEntry(coreShinyCategory.build())

        // -- other
        coreCategory.addEntry(
            entryBuilder.startBooleanToggle(class_2561.method_43471("cobbreeding.config_screen.core.hidden_abilities"), config.hiddenAbilitiesEnabled)
                .setTooltip(class_2561.method_43471("cobbreeding.config_screen.core.hidden_abilities.tip"))
                .setDefaultValue(true)
                .setSaveConsumer { config.hiddenAbilitiesEnabled = it }
                .build()
        )

        // Independent of the hidden-abilities toggle; no requirement links the two in this screen.
        coreCategory.addEntry(
            entryBuilder.startBooleanToggle(class_2561.method_43471("cobbreeding.config_screen.core.forced_abilities"), config.forcedAbilitiesEnabled)
                .setTooltip(class_2561.method_43471("cobbreeding.config_screen.core.forced_abilities.tip"))
                .setDefaultValue(false)
                .setSaveConsumer { config.forcedAbilitiesEnabled = it }
                .build()
        )

        // Reset restores 5; no range is enforced here on the number of slots.
        coreCategory.addEntry(
            entryBuilder.startIntField(class_2561.method_43471("cobbreeding.config_screen.core.pasture_inventory_size"), config.pastureInventorySize)
                .setTooltip(class_2561.method_43471("cobbreeding.config_screen.core.pasture_inventory_size.tip"))
                .setDefaultValue(5)
                .setSaveConsumer { config.pastureInventorySize = it }
                .build()
        )

        // The list entry edits config.inheritedFeatures as strings; reset supplies
        // Config.Defaults.INHERITED_FEATURES, and the consumer assigns whichever list the entry
        // holds on save.
        coreCategory.addEntry(
            entryBuilder.startStrList(class_2561.method_43471("cobbreeding.config_screen.core.feature_whitelist"), config.inheritedFeatures)
                .setTooltip(class_2561.method_43471("cobbreeding.config_screen.core.feature_whitelist.tip"))
                .setDefaultValue(Config.Defaults.INHERITED_FEATURES)
                .setSaveConsumer { config.inheritedFeatures = it }
                .build()
        )

        // Extra category
        val extrasCategory = builder.getOrCreateCategory(class_2561.method_43471("cobbreeding.config_screen.extra"))

        // The extra category is created after the core category, so it follows core in the
        // screen's category order.
        extrasCategory.addEntry(
            entryBuilder.startBooleanToggle(class_2561.method_43471("cobbreeding.config_screen.extra.hoppers"), config.allowHoppersToPullFromPastureBlock)
                .setTooltip(class_2561.method_43471("cobbreeding.config_screen.extra.hoppers.tip"))
                .setDefaultValue(true)
                .setSaveConsumer { config.allowHoppersToPullFromPastureBlock = it }
                .build()
        )

        // Two tooltip lines are passed, so the tooltip shows both texts one after the other.
        extrasCategory.addEntry(
            entryBuilder.startBooleanToggle(class_2561.method_43471("cobbreeding.config_screen.extra.encryption"), config.eggEncryptionEnabled)
                .setTooltip(
                    class_2561.method_43471("cobbreeding.config_screen.extra.encryption.tip"),
                    class_2561.method_43471("cobbreeding.config_screen.extra.encryption.tip2")
                )
                .setDefaultValue(true)
                .setSaveConsumer { config.eggEncryptionEnabled = it }
                .build()
        )

        // -- ditto & ditto part
        val extraDittoCategory: SubCategoryBuilder = entryBuilder
            .startSubCategory(class_2561.method_43471("cobbreeding.config_screen.extra.ditto_ditto"))

        // Built separately and kept in a variable because the four toggles below point to this
        // entry object through Requirement.isTrue. Their enabled state follows its current
        // on-screen value, not the saved config value.
        val extraDittoEnable = entryBuilder.startBooleanToggle(class_2561.method_43471("cobbreeding.config_screen.extra.ditto_ditto.random_egg"), config.dittoAndDittoRandomEgg)
            .setTooltip(class_2561.method_43471("cobbreeding.config_screen.extra.ditto_ditto.random_egg.tip"))
            .setDefaultValue(false)
            .setSaveConsumer { config.dittoAndDittoRandomEgg = it }
            .build()

        // Added before its dependents so the controlling switch is listed first.
        extraDittoCategory.add(extraDittoEnable)

        // The requirement only disables the entry in the screen; its save consumer still writes
        // the toggle's value, so a value set earlier is kept while the random-egg switch is off.
        extraDittoCategory.add(
            entryBuilder.startBooleanToggle(class_2561.method_43471("cobbreeding.config_screen.extra.ditto_ditto.allow_legendary"), config.dittoAndDittoAllowLegendary)
                .setTooltip(class_2561.method_43471("cobbreeding.config_screen.extra.ditto_ditto.allow_legendary.tip"))
                .setRequirement(Requirement.isTrue(extraDittoEnable))
                .setDefaultValue(false)
                .setSaveConsumer { config.dittoAndDittoAllowLegendary = it }
                .build()
        )

        // Gated by the same random-egg entry as the legendary toggle.
        extraDittoCategory.add(
            entryBuilder.startBooleanToggle(class_2561.method_43471("cobbreeding.config_screen.extra.ditto_ditto.allow_paradox"), config.dittoAndDittoAllowParadox)
                .setTooltip(class_2561.method_43471("cobbreeding.config_screen.extra.ditto_ditto.allow_paradox.tip"))
                .setRequirement(Requirement.isTrue(extraDittoEnable))
                .setDefaultValue(false)
                .setSaveConsumer { config.dittoAndDittoAllowParadox = it }
                .build()
        )

        // Gated by the same random-egg entry; reset gives false.
        extraDittoCategory.add(
            entryBuilder.startBooleanToggle(class_2561.method_43471("cobbreeding.config_screen.extra.ditto_ditto.allow_ultra_beast"), config.dittoAndDittoAllowUltraBeast)
                .setTooltip(class_2561.method_43471("cobbreeding.config_screen.extra.ditto_ditto.allow_ultra_beast.tip"))
                .setRequirement(Requirement.isTrue(extraDittoEnable))
                .setDefaultValue(false)
                .setSaveConsumer { config.dittoAndDittoAllowUltraBeast = it }
                .build()
        )

        // Gated by the same random-egg entry; reset gives false.
        extraDittoCategory.add(
            entryBuilder.startBooleanToggle(class_2561.method_43471("cobbreeding.config_screen.extra.ditto_ditto.allow_undiscovered"), config.dittoAndDittoAllowUndiscovered)
                .setTooltip(class_2561.method_43471("cobbreeding.config_screen.extra.ditto_ditto.allow_undiscovered.tip"))
                .setRequirement(Requirement.isTrue(extraDittoEnable))
                .setDefaultValue(false)
                .setSaveConsumer { config.dittoAndDittoAllowUndiscovered = it }
                .build()
        )

        // Built after all four toggles and the switch have been added.
        extrasCategory.addEntry(extraDittoCategory.build())

        // -- compat
        val extraCompatCategory: SubCategoryBuilder = entryBuilder
            .startSubCategory(class_2561.method_43471("cobbreeding.config_screen.extra.compat"))

        // setDisplayRequirement hides the entry instead of disabling it. The lambda calls
        // CobblemonSizeVariations.getEnabled() when the screen checks visibility, and when hidden
        // the toggle still holds the value it started with from config.
        extraCompatCategory.add(
            entryBuilder.startBooleanToggle(class_2561.method_43471("cobbreeding.config_screen.extra.compat.cobblemonSizeVariations"), config.cobblemonSizeVariationsCompatEnabled)
                .setTooltip(class_2561.method_43471("cobbreeding.config_screen.extra.compat.cobblemonSizeVariations.tip"))
                .setDisplayRequirement { CobblemonSizeVariations.getEnabled() }
                .setDefaultValue(true)
                .setSaveConsumer { config.cobblemonSizeVariationsCompatEnabled = it }
                .build()
        )

        // Built and attached only after its single entry has been added.
        extrasCategory.addEntry(extraCompatCategory.build())



        // The save consumers above only change the in-memory config object; this runnable is the
        // step that persists it.
        builder.setSavingRunnable {
            Cobbreeding.saveConfig()
        }

        // The caller builds and shows the screen from this builder.
        return builder
    }

}
