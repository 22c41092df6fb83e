// Stand-in for the Minecraft classes the mod touches, under their intermediary names.
package net.minecraft

import com.mojang.brigadier.Message
import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.brigadier.builder.LiteralArgumentBuilder
import com.mojang.brigadier.builder.RequiredArgumentBuilder
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType
import com.mojang.serialization.Codec
import java.util.function.Supplier

/** Text; getString() resolves a translation key through [lang], which the host loads. */
class class_2561 private constructor(val key: String, private val args: Array<out Any>, private val literal: Boolean) : Message {
    override fun getString(): String =
        if (literal) key else (lang[key] ?: key).format(*args.map { if (it is class_2561) it.getString() else it }.toTypedArray())

    companion object {
        val lang = HashMap<String, String>()
        fun method_43471(key: String) = class_2561(key, emptyArray(), false)
        fun method_43469(key: String, vararg args: Any) = class_2561(key, args, false)
        fun method_43470(text: String) = class_2561(text, emptyArray(), true)
    }
}

/** Command source: a permission level, the online players and where its messages go. */
class class_2168(private val level: Int, val players: List<class_3222>, private val output: (class_2561) -> Unit) {
    /**
     * Ignores broadcast; Minecraft's version also forwards the feedback to operators when it is
     * true.
     */
    fun method_9226(feedback: Supplier<class_2561>, broadcast: Boolean) = output(feedback.get())
    fun method_45068(message: class_2561) = output(message)
    fun method_9259(level: Int) = this.level >= level
}

class class_2170 {
    enum class class_5364 { field_25419 }

    companion object {
        fun method_9247(literal: String) = LiteralArgumentBuilder.literal<class_2168>(literal)
        fun <T> method_9244(name: String, type: ArgumentType<T>) = RequiredArgumentBuilder<class_2168, T>(name, type)
    }
}

class class_7157

/** Player argument: a name, looked up among the source's players. */
class class_2186 : ArgumentType<String> {
    override fun parse(reader: com.mojang.brigadier.StringReader) = reader.readUnquotedString()

    companion object {
        fun method_9305() = class_2186()
        fun method_9315(context: CommandContext<class_2168>, name: String): class_3222 {
            val player = context.getArgument(name, String::class.java)
            return context.source.players.firstOrNull { it.name == player }
                ?: throw SimpleCommandExceptionType(class_2561.method_43470("No player was found")).create()
        }
    }
}

data class class_2960(val namespace: String, val path: String) {
    override fun toString() = "$namespace:$path"

    companion object {
        fun method_60655(namespace: String, path: String) = class_2960(namespace, path)
    }
}

class class_2378<T> {
    val entries = LinkedHashMap<class_2960, T>()
    fun method_10221(value: T) = entries.entries.firstOrNull { it.value == value }?.key

    companion object {
        /**
         * A second value under an existing id silently replaces the first; Minecraft's registry
         * refuses duplicate keys.
         */
        fun <V, T : V> method_10230(registry: class_2378<V>, id: class_2960, value: T): T = value.also { registry.entries[id] = it }
    }
}

object class_7923 {
    val field_41178 = class_2378<class_1792>()
    val field_49658 = class_2378<class_9331<*>>()
}

class class_9331<T>(val codec: Codec<T>?) {
    class class_9332<T> {
        private var codec: Codec<T>? = null
        fun method_57881(codec: Codec<T>) = also { this.codec = codec }
        fun method_57880() = class_9331(codec)
    }

    companion object {
        fun <T> method_57873() = class_9332<T>()
    }
}

class class_1793

open class class_1792(settings: class_1793) {
    open fun method_7888(stack: class_1799, world: class_1937, entity: class_1297, slot: Int, selected: Boolean) {}
}

class class_1799(private val item: class_1792?, var count: Int = 1) {
    val components = LinkedHashMap<class_9331<*>, Any>()
    /**
     * Null for an empty stack, where Minecraft returns the air item.
     */
    fun method_7909() = item.takeIf { count > 0 }
    fun <T : Any> method_57379(type: class_9331<T>, value: T) = components.put(type, value)
    @Suppress("UNCHECKED_CAST")
    fun <T> method_57824(type: class_9331<T>) = components[type] as T?
    fun method_7934(amount: Int) { count -= amount }
    fun method_7960() = method_7909() == null

    companion object {
        val field_8037 = class_1799(null, 0)
    }
}

enum class class_1268 { field_5808 }

class class_1937(private val client: Boolean) {
    fun method_8608() = client
}

open class class_1297

/** Server player: its first slot is the main hand. */
class class_3222(val name: String) : class_1297() {
    val inventory = MutableList(36) { class_1799.field_8037 }
    /**
     * Always slot 0, whatever the hand; Minecraft returns the selected hotbar slot or the offhand
     * stack.
     */
    fun method_5998(hand: class_1268) = inventory[0]
    fun method_5476() = class_2561.method_43470(name)
    /**
     * Puts the whole stack into the first empty slot only, never merging it with matching stacks
     * as Minecraft does.
     */
    fun method_7270(stack: class_1799): Boolean {
        val slot = inventory.indexOfFirst { it.method_7960() }
        if (slot >= 0) inventory[slot] = stack
        return slot >= 0
    }
    /** Items dropped at the player's feet. */
    val dropped = ArrayList<class_1799>()
    fun method_7328(stack: class_1799, retainOwnership: Boolean) = dropped.add(stack)
}

open class class_437
