/*
 * Registers a command that gives a target player a Pokémon egg built from a properties argument,
 * under both "give" and the "givepokemonegg" alias. One builder function attaches the same
 * permission node, player argument and properties argument to either literal, so both spellings
 * behave identically. Egg creation is left to EggUtilities, and a null result becomes a no-species
 * error.
 */
package taldavio.cobbreeding.commands.main.eggCommands

import com.cobblemon.mod.common.api.permission.PermissionLevel
import com.cobblemon.mod.common.command.argument.PokemonPropertiesArgumentType
import com.cobblemon.mod.common.util.player
import com.cobblemon.mod.common.util.permission
import com.mojang.brigadier.builder.LiteralArgumentBuilder
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.exceptions.CommandSyntaxException
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType

import taldavio.cobbreeding.EggUtilities
import taldavio.cobbreeding.commands.CobbreedingPermission
import taldavio.cobbreeding.commands.ICommand

import net.minecraft.class_2168
import net.minecraft.class_2170
import net.minecraft.class_2186
import net.minecraft.class_2561

internal object EggGiveCommand : ICommand{
    override val command: LiteralArgumentBuilder<class_2168>
        get() {
            return class_2170.method_9247("give").run(::argumentBuilderStructure)
        }
    /**
     * This is the same tree under a second literal. EggCommand attaches only the "give" form, so
     * this alias needs its own registration to be reachable.
     */
    internal val commandAlias: LiteralArgumentBuilder<class_2168>
        get() {
            return class_2170.method_9247("givepokemonegg").run(::argumentBuilderStructure)
        }

    /**
     * Changes and returns the node passed in, so it can serve as a run block for any literal. The
     * permission sits on the literal itself, so neither spelling skips it.
     */
    private fun argumentBuilderStructure(node: LiteralArgumentBuilder<class_2168>): LiteralArgumentBuilder<class_2168> {
        return node
            .permission(CobbreedingPermission("command.cobbreeding.egg.give", PermissionLevel.CHEAT_COMMANDS_AND_COMMAND_BLOCKS))
            .then(
                class_2170.method_9244("player", class_2186.method_9305())
                    .then(
                        class_2170.method_9244("properties", PokemonPropertiesArgumentType.properties())
                            .executes(::runEggGive)
                    )
            )
    }

    private fun runEggGive(context: CommandContext<class_2168>): Int {
        try{
            val player = context.player()
            val props = PokemonPropertiesArgumentType.getPokemonProperties(context, "properties")
            val egg = EggUtilities.getEggFromPokemonProperties(props) ?: throw SimpleCommandExceptionType(class_2561.method_43471("cobbreeding.msg.command.give.no_species")).create()
            // If the inventory doesn't take the egg, the egg is dropped at the player so it isn't
            // lost.
            if (!player.method_7270(egg)) player.method_7328(egg, false)
            context.source.method_9226({ class_2561.method_43469("cobbreeding.msg.command.give.success", player.method_5476()) }, true)
            return 1
        } catch (e: CommandSyntaxException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            throw SimpleCommandExceptionType(class_2561.method_43471("cobbreeding.msg.command.error")).create()
        }
    }
}
