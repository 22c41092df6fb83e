// Stand-in for Cloth Config's subcategory builder.
package me.shedaniel.clothconfig2.impl.builders

import me.shedaniel.clothconfig2.api.ConfigEntry
import net.minecraft.class_2561

class SubCategoryBuilder(name: class_2561) {
    private val entry = ConfigEntry(name, Unit)
    @set:JvmName("expanded")
    var isExpanded = false

    fun add(child: ConfigEntry<*>) = entry.children.add(child)
    /**
     * Drops the tooltip; Cloth Config shows it.
     */
    fun setTooltip(vararg tooltip: class_2561) = this
    fun setExpanded(expanded: Boolean) = also { isExpanded = expanded }
    fun build() = entry
}
