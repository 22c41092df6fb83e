/*
 * Builds the "egg" command node, which has its own permission and groups the decrypt, give and
 * hatch subcommands under one literal.
 */
package taldavio.cobbreeding.commands.main.eggCommands

import com.cobblemon.mod.common.api.permission.PermissionLevel
import com.cobblemon.mod.common.util.permission
import com.mojang.brigadier.builder.LiteralArgumentBuilder

import taldavio.cobbreeding.commands.CobbreedingPermission
import taldavio.cobbreeding.commands.ICommand

import net.minecraft.class_2168
import net.minecraft.class_2170

internal object EggCommand : ICommand{
    override val command: LiteralArgumentBuilder<class_2168>
        get() {
            // Each read builds a fresh tree. A source without the parent permission can't reach
            // any subcommand, whatever that subcommand's own node allows.
            return class_2170.method_9247("egg")
                .permission(CobbreedingPermission("command.cobbreeding.egg", PermissionLevel.CHEAT_COMMANDS_AND_COMMAND_BLOCKS))
                .then(EggDecryptCommand.command)
                .then(EggGiveCommand.command)
                .then(EggHatchCommand.command)
        }
}
