// Stand-in for Cloth Config's builder API and its screen, which holds each entry's value.
package me.shedaniel.clothconfig2.api

import java.util.function.Consumer
import net.minecraft.class_2561
import net.minecraft.class_437

class ConfigBuilder private constructor() {
    private val entryBuilder = ConfigEntryBuilder()
    private val categories = ArrayList<ConfigCategory>()
    private var title: class_2561? = null
    private var parent: class_437? = null
    private var saving: Runnable? = null
    var isGlobalized = false
    var isGlobalizedExpanded = false

    fun entryBuilder() = entryBuilder
    fun setTitle(title: class_2561) = also { this.title = title }
    fun setParentScreen(parent: class_437?) = also { this.parent = parent }
    fun setSavingRunnable(saving: Runnable) = also { this.saving = saving }
    fun getOrCreateCategory(name: class_2561) =
        categories.firstOrNull { it.name.key == name.key } ?: ConfigCategory(name).also { categories += it }

    /**
     * Flattens categories and subcategories into one list, keeping only a subcategory's children;
     * Cloth Config shows categories as tabs and subcategories as collapsible groups.
     */
    fun build(): class_437 =
        ClothConfigScreen(parent, title, categories.flatMap { it.entries }.flatMap { it.children.ifEmpty { listOf(it) } }, saving)

    companion object {
        fun create() = ConfigBuilder()
    }
}

class ConfigCategory(val name: class_2561) {
    val entries = ArrayList<ConfigEntry<*>>()
    fun addEntry(entry: ConfigEntry<*>) = also { entries += entry }
}

class ConfigEntryBuilder {
    fun startSubCategory(name: class_2561) = me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder(name)
    fun startIntField(name: class_2561, value: Int) = FieldBuilder(name, value)
    fun startFloatField(name: class_2561, value: Float) = FieldBuilder(name, value)
    fun startBooleanToggle(name: class_2561, value: Boolean) = FieldBuilder(name, value)
    fun startStrList(name: class_2561, value: List<String>) = FieldBuilder(name, value)
}

class FieldBuilder<T>(name: class_2561, value: T) {
    private val entry = ConfigEntry(name, value)
    /**
     * Ignores the tooltip, which Cloth Config would show on hover.
     */
    fun setTooltip(vararg tooltip: class_2561) = this
    fun setDefaultValue(value: T) = also { entry.default = value }
    fun setSaveConsumer(consumer: Consumer<T>) = also { entry.saveConsumer = consumer }
    fun setRequirement(requirement: Requirement) = also { entry.requirement = requirement }
    fun setDisplayRequirement(requirement: Requirement) = also { entry.displayRequirement = requirement }
    fun build() = entry
}

fun interface Requirement {
    fun check(): Boolean

    companion object {
        fun isTrue(entry: ConfigEntry<Boolean>) = Requirement { entry.value }
    }
}

/** One entry on the screen; a subcategory is an entry with children. */
class ConfigEntry<T>(val name: class_2561, var value: T) {
    val children = ArrayList<ConfigEntry<*>>()
    var default: T? = null
    var saveConsumer: Consumer<T>? = null
    var requirement: Requirement? = null
    var displayRequirement: Requirement? = null

    fun isEditable() = requirement?.check() != false
    fun isDisplayed() = displayRequirement?.check() != false
    fun save() = saveConsumer?.accept(value)

    /** Takes typed text as the new value, as the entry's field would. */
    @Suppress("UNCHECKED_CAST")
    fun edit(text: String) {
        check(isDisplayed() && isEditable()) { "${name.key} can't be edited" }
        value = when (value) {
            is Int -> text.toInt()
            is Float -> text.toFloat()
            is Boolean -> text.toBooleanStrict()
            else -> text.split(',').map { it.trim() }.filter { it.isNotEmpty() }
        } as T
    }
}

class ClothConfigScreen(val parent: class_437?, val title: class_2561?, val entries: List<ConfigEntry<*>>, private val saving: Runnable?) : class_437() {
    /** The save button: every entry's save consumer, then the saving runnable. */
    fun save() {
        entries.forEach { it.save() }
        saving?.run()
    }
}
