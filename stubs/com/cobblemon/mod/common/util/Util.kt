// Stand-in for Cobblemon's command helpers.
package com.cobblemon.mod.common.util

import com.cobblemon.mod.common.api.permission.Permission
import com.mojang.brigadier.builder.ArgumentBuilder
import com.mojang.brigadier.context.CommandContext
import net.minecraft.class_2168
import net.minecraft.class_2186

/**
 * This stub checks only the vanilla level; Cobblemon asks its permission validator.
 */
fun <T : ArgumentBuilder<class_2168, T>> T.permission(permission: Permission): T =
    requires { it.method_9259(permission.level.numericalValue) }

fun CommandContext<class_2168>.player(argumentName: String = "player") = class_2186.method_9315(this, argumentName)
