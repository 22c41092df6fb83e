/*
 * Builds the cobbreeding root with the egg subcommands beneath it; each read of command creates a
 * new root builder.
 */
package taldavio.cobbreeding.commands.main

import com.mojang.brigadier.builder.LiteralArgumentBuilder

import taldavio.cobbreeding.commands.ICommand
import taldavio.cobbreeding.commands.main.eggCommands.EggCommand

import net.minecraft.class_2168
import net.minecraft.class_2170

internal object CobbreedingCommand : ICommand{
    override val command: LiteralArgumentBuilder<class_2168>
        get() = class_2170.method_9247("cobbreeding").then(EggCommand.command)
}
