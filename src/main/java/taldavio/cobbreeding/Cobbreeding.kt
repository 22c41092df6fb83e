/*
 * Starts the mod: it loads or creates the JSON config, registers the egg item and its two
 * component types under the mod id, then subscribes a callback that adds the cobbreeding command
 * tree and two alias commands to each dispatcher that is built. The settings live in the mutable
 * config property, which the rest of the mod reads and which loadConfig replaces whole.
 */
package taldavio.cobbreeding

import com.google.gson.GsonBuilder
import java.nio.file.Files

import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback
import net.fabricmc.loader.api.FabricLoader

import taldavio.cobbreeding.commands.main.CobbreedingCommand
import taldavio.cobbreeding.commands.main.eggCommands.EggGiveCommand
import taldavio.cobbreeding.commands.main.eggCommands.EggHatchCommand
import taldavio.cobbreeding.components.CobbreedingComponents

import net.minecraft.class_2378
import net.minecraft.class_2960
import net.minecraft.class_7923

object Cobbreeding : ModInitializer {
    const val MOD_ID = "cobbreeding"
    private val gson = GsonBuilder().setPrettyPrinting().create()
    private val configFile get() = FabricLoader.getInstance().configDir.resolve("$MOD_ID.json")
    var config = Config()

    override fun onInitialize() {
        loadConfig()
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MOD_ID, "pokemon_egg"), PokemonEgg)
        class_2378.method_10230(class_7923.field_49658, class_2960.method_60655(MOD_ID, "egg_timer"), PokemonEgg.TIMER)
        class_2378.method_10230(class_7923.field_49658, class_2960.method_60655(MOD_ID, "pokemon_properties"), CobbreedingComponents.POKEMON_PROPERTIES.get())
        CommandRegistrationCallback.EVENT.register { dispatcher, _, _ ->
            dispatcher.register(CobbreedingCommand.command)
            dispatcher.register(EggGiveCommand.commandAlias)
            dispatcher.register(EggHatchCommand.commandAlias)
        }
    }

    /** Reads the config file, or writes the defaults when there is none. */
    fun loadConfig() {
        if (Files.exists(configFile)) {
            // Gson fills a Config made by its no-argument constructor, so a key missing from the
            // file keeps its default, while a map that is present, such as shinyMethod, replaces
            // the default map whole.
            config = Files.newBufferedReader(configFile).use { gson.fromJson(it, Config::class.java) }
        } else {
            config = Config()
            saveConfig()
        }
    }

    fun saveConfig() {
        Files.createDirectories(configFile.parent)
        Files.writeString(configFile, gson.toJson(config))
    }
}
