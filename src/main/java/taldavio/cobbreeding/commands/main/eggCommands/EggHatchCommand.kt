/*
 * Sets the timer component of the Pokémon egg in a target player's main hand to zero. The command
 * is reachable as "hatch" or through the "hatchpokemonegg" alias, which share one builder.
 * Failures other than command syntax errors are logged and turned into a generic error message.
 */
package taldavio.cobbreeding.commands.main.eggCommands

import com.cobblemon.mod.common.api.permission.PermissionLevel
import com.cobblemon.mod.common.util.player
import com.cobblemon.mod.common.util.permission
import com.mojang.brigadier.builder.LiteralArgumentBuilder
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.exceptions.CommandSyntaxException
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType

import taldavio.cobbreeding.PokemonEgg
import taldavio.cobbreeding.commands.CobbreedingPermission
import taldavio.cobbreeding.commands.ICommand

import net.minecraft.class_1268
import net.minecraft.class_1799
import net.minecraft.class_2168
import net.minecraft.class_2170
import net.minecraft.class_2186
import net.minecraft.class_2561

internal object EggHatchCommand : ICommand{
    override val command: LiteralArgumentBuilder<class_2168>
        get() {
            return class_2170.method_9247("hatch").run(::argumentBuilderStructure)
        }
    internal val commandAlias: LiteralArgumentBuilder<class_2168>
        get() {
            return class_2170.method_9247("hatchpokemonegg").run(::argumentBuilderStructure)
        }

    /**
     * Both literals get the same permission node and player argument, so the alias is exactly as
     * restricted as "hatch".
     */
    private fun argumentBuilderStructure(node: LiteralArgumentBuilder<class_2168>): LiteralArgumentBuilder<class_2168> {
        return node
            .permission(CobbreedingPermission("command.cobbreeding.egg.hatch", PermissionLevel.CHEAT_COMMANDS_AND_COMMAND_BLOCKS))
            .then(
                class_2170.method_9244("player", class_2186.method_9305())
                    .executes(::runEggHatch)
            )
    }

    private fun runEggHatch(context: CommandContext<class_2168>): Int {
        try{
            val player = context.player()
            val stack: class_1799 = player.method_5998(class_1268.field_5808)
            // The item is checked before anything is written, so the timer is never set on a stack
            // that isn't an egg, such as an empty hand.
            if(stack.method_7909() !is PokemonEgg) {
                throw SimpleCommandExceptionType(class_2561.method_43471("cobbreeding.msg.command.error.no_egg")).create()
            }
            // Only the stored value changes here. The command itself spawns nothing, and the
            // success message is sent no matter when the egg actually hatches.
            stack.method_57379(PokemonEgg.TIMER, 0)
            context.source.method_9226({ class_2561.method_43469("cobbreeding.msg.command.hatch.success", player.method_5476()) }, true)
            return 1
        } catch (e: CommandSyntaxException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            throw SimpleCommandExceptionType(class_2561.method_43471("cobbreeding.msg.command.error")).create()
        }
    }
}
