/*
 * Takes the Pokémon egg in a target player's main hand and writes the egg's extracted properties
 * back onto that stack as a readable string component. It then echoes the string to the command
 * source and broadcasts success. Any failure other than a command syntax error is logged and
 * reported with a generic error message.
 */
package taldavio.cobbreeding.commands.main.eggCommands

import com.cobblemon.mod.common.api.permission.PermissionLevel
import com.cobblemon.mod.common.util.player
import com.cobblemon.mod.common.util.permission
import com.mojang.brigadier.builder.LiteralArgumentBuilder
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.exceptions.CommandSyntaxException
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType

import taldavio.cobbreeding.EggUtilities
import taldavio.cobbreeding.PokemonEgg
import taldavio.cobbreeding.commands.CobbreedingPermission
import taldavio.cobbreeding.commands.ICommand
import taldavio.cobbreeding.components.CobbreedingComponents

import net.minecraft.class_1268
import net.minecraft.class_1799
import net.minecraft.class_2168
import net.minecraft.class_2170
import net.minecraft.class_2186
import net.minecraft.class_2561

internal object EggDecryptCommand : ICommand{
    override val command: LiteralArgumentBuilder<class_2168>
        get() {
            return LiteralArgumentBuilder.literal<class_2168>("decrypt")
                .permission(CobbreedingPermission("command.cobbreeding.egg.decrypt", PermissionLevel.CHEAT_COMMANDS_AND_COMMAND_BLOCKS))
                .then(
                    class_2170.method_9244("player", class_2186.method_9305())
                        .executes(::runEggDecrypt))
        }

    private fun runEggDecrypt(context: CommandContext<class_2168>): Int {
        try{
            val player = context.player()
            // Only the main hand is checked, so an egg held in the off hand counts as no egg.
            val stack: class_1799 = player.method_5998(class_1268.field_5808)
            if(stack.method_7909() !is PokemonEgg) {
                throw SimpleCommandExceptionType(class_2561.method_43471("cobbreeding.msg.command.error.no_egg")).create()
            }
            // Write the egg's properties back onto the stack in readable form
            val props = EggUtilities.extractProperties(stack)?.asString() ?: ""
            stack.method_57379(CobbreedingComponents.POKEMON_PROPERTIES.get(), props)

            // The raw string goes only to the sender, while the translated success line below is
            // also broadcast to operators, as its true flag requests.
            context.source.method_45068(class_2561.method_43470(props))
            context.source.method_9226({ class_2561.method_43469("cobbreeding.msg.command.decrypt.success", player.method_5476()) }, true)
            return 1
        } catch (e: CommandSyntaxException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            throw SimpleCommandExceptionType(class_2561.method_43471("cobbreeding.msg.command.error")).create()
        }
    }
}
