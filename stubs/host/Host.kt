// Stand-in for the game and the Fabric launcher: finds the mods, starts them and plays a server console or the
// ModMenu config screen in a terminal. Usage: server [player...] | client
package host

import com.cobblemon.mod.common.Cobblemon
import com.google.gson.JsonParser
import com.mojang.brigadier.CommandDispatcher
import com.terraformersmc.modmenu.api.ModMenuApi
import java.io.File
import java.net.URLClassLoader
import me.shedaniel.clothconfig2.api.ClothConfigScreen
import me.shedaniel.clothconfig2.api.ConfigEntry
import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.*

private val loader = URLClassLoader(File("mods").listFiles { f -> f.name.endsWith(".jar") }.orEmpty().map { it.toURI().toURL() }.toTypedArray(),
    CommandDispatcher::class.java.classLoader)

/** Every fabric.mod.json on the class path; each mod's English text goes into the game's language table. */
private val mods = loader.getResources("fabric.mod.json").toList().map { JsonParser.parseString(it.readText()).asJsonObject }.onEach { mod ->
    val id = mod["id"].asString
    FabricLoader.getInstance().mods += id
    loader.getResource("assets/$id/lang/en_us.json")?.let { lang ->
        JsonParser.parseString(lang.readText()).asJsonObject.entrySet().forEach { class_2561.lang[it.key] = it.value.asString }
    }
}

fun entrypoints(name: String): List<Any> = mods.flatMap { it["entrypoints"]?.asJsonObject?.get(name)?.asJsonArray ?: emptyList() }
    .map { Class.forName(if (it.isJsonObject) it.asJsonObject["value"].asString else it.asString, true, loader).getField("INSTANCE").get(null) }

/** Starts every mod and fires the command registration, as a dedicated server does. */
fun startServer() = CommandDispatcher<class_2168>().also { dispatcher ->
    entrypoints("main").forEach { (it as ModInitializer).onInitialize() }
    CommandRegistrationCallback.EVENT.listeners.forEach { it.register(dispatcher, class_7157(), class_2170.class_5364.field_25419) }
}

private val world = class_1937(false)

/**
 * Ticks each of the 36 stacks once, with slot 0 as the selected one and a server world; the game
 * repeats this every tick and marks its selected hotbar slot instead.
 */
fun tick(player: class_3222) = player.inventory.forEachIndexed { slot, stack ->
    stack.method_7909()?.method_7888(stack, world, player, slot, slot == 0)
}

fun main(args: Array<String>) {
    if (args.firstOrNull() == "client") return client()
    val players = args.drop(1).ifEmpty { listOf("Steve") }.map { class_3222(it) }
    val dispatcher = startServer()
    val console = class_2168(4, players) { println(it.getString()) }
    generateSequence(::readLine).map { it.trim().removePrefix("/") }.filter { it.isNotEmpty() }.forEach { line ->
        try {
            dispatcher.execute(line, console)
        } catch (e: Exception) {
            println("Error: ${e.message}")
        }
        // Each typed line advances time by one tick only, where a game server runs 20 ticks a
        // second.
        for (player in players) {
            tick(player)
            player.inventory.forEachIndexed { slot, stack ->
                if (!stack.method_7960()) println("${player.name} slot $slot: ${class_7923.field_41178.method_10221(stack.method_7909()!!)} x${stack.count} " +
                    stack.components.entries.joinToString(", ", "{", "}") { "${class_7923.field_49658.method_10221(it.key)}=${it.value}" })
            }
            if (player.dropped.isNotEmpty()) println("${player.name} dropped: ${player.dropped.size} item(s)")
            println("${player.name} party: ${Cobblemon.storage.getParty(player)}")
        }
    }
}

private fun client() {
    val screen = (entrypoints("modmenu").first() as ModMenuApi).getModConfigScreenFactory().create(class_437()) as ClothConfigScreen
    val show = { entry: ConfigEntry<*> ->
        println("${entry.name.getString()} [${entry.name.key}] = ${entry.value} (default ${entry.default})${if (entry.isEditable()) "" else " locked"}")
    }
    println(screen.title?.getString())
    screen.entries.filter { it.isDisplayed() }.forEach(show)
    generateSequence(::readLine).map { it.trim() }.filter { it.isNotEmpty() }.forEach { line ->
        try {
            if (line == "save") screen.save().also { println("Saved") }
            else line.split('=', limit = 2).let { (key, value) -> screen.entries.first { it.name.key == key }.also { it.edit(value) }.let(show) }
        } catch (e: Exception) {
            println("Error: ${e.message}")
        }
    }
}
