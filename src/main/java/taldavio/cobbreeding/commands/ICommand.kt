/*
 * Contract for objects that expose a Brigadier literal root.
 */
package taldavio.cobbreeding.commands

import com.mojang.brigadier.builder.LiteralArgumentBuilder

import net.minecraft.class_2168

interface ICommand {
    val command: LiteralArgumentBuilder<class_2168>
}
