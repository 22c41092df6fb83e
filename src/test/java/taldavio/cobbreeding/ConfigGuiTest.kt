/*
 * Exercises the config screen as a user would: each test opens it through the modmenu entrypoint
 * the host finds, edits entries by translation key, saves, and checks the JSON written to
 * config/cobbreeding.json or the value shown when the screen is opened again. The file is deleted
 * before every test, so each one starts without saved settings.
 */
package taldavio.cobbreeding

import com.google.gson.JsonParser
import com.terraformersmc.modmenu.api.ModMenuApi
import host.entrypoints
import java.nio.file.Files
import kotlin.test.*
import me.shedaniel.clothconfig2.api.ClothConfigScreen
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.class_437

class ConfigGuiTest {
    private val file = FabricLoader.getInstance().configDir.resolve("cobbreeding.json")
    private val saved get() = JsonParser.parseString(Files.readString(file)).asJsonObject

    /**
     * single() throws unless exactly one mod on the class path declares a modmenu entrypoint.
     */
    private fun open() = (entrypoints("modmenu").single() as ModMenuApi).getModConfigScreenFactory().create(class_437()) as ClothConfigScreen
    /**
     * single() fails when no entry, or more than one, has the prefixed key.
     */
    private fun ClothConfigScreen.entry(key: String) = entries.single { it.name.key == "cobbreeding.config_screen.$key" }

    @BeforeTest
    fun noConfigFile() {
        Files.deleteIfExists(file)
    }

    @Test
    fun editedValueIsSavedAndShownAgain() {
        open().apply { entry("core.timing.min").edit("9000"); save() }
        assertEquals(9000, saved["minBreedingTimeInTicks"].asInt)
        assertEquals(9000, open().entry("core.timing.min").value)
    }

    @Test
    fun missingShinyMethodFallsBackToItsDefaultAndIsSaved() {
        Files.createDirectories(file.parent)
        Files.writeString(file, """{"shinyMethod": {"crystal": 2.0}}""")
        open().apply { assertEquals(6.0F, entry("core.shiny.method.masuda").value); save() }
        assertEquals(6.0F, saved["shinyMethod"].asJsonObject["masuda"].asFloat)
        assertEquals(2.0F, saved["shinyMethod"].asJsonObject["crystal"].asFloat)
    }

    @Test
    fun dittoEntriesAreLockedWhileRandomEggIsOff() {
        val screen = open()
        // edit() throws IllegalStateException while the entry's requirement is false, which is how
        // the lock shows here.
        assertFailsWith<IllegalStateException> { screen.entry("extra.ditto_ditto.allow_paradox").edit("true") }
        screen.entry("extra.ditto_ditto.random_egg").edit("true")
        screen.entry("extra.ditto_ditto.allow_paradox").edit("true")
        assertEquals(true, screen.entry("extra.ditto_ditto.allow_paradox").value)
    }

    @Test
    fun compatToggleShowsOnlyWhileTheSizeVariationsModIsLoaded() {
        val toggle = open().entry("extra.compat.cobblemonSizeVariations")
        assertFalse(toggle.isDisplayed())
        FabricLoader.getInstance().mods += "cobblemonsizevariations"
        // The display requirement is checked on each isDisplayed call, so adding the id flips the
        // toggle without reopening the screen.
        assertTrue(toggle.isDisplayed())
        FabricLoader.getInstance().mods -= "cobblemonsizevariations"
    }
}
