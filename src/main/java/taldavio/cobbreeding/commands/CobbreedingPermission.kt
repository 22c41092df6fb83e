/*
 * Pairs a permission literal with a level, as Cobblemon's Permission.
 */
package taldavio.cobbreeding.commands

import com.cobblemon.mod.common.api.permission.Permission
import com.cobblemon.mod.common.api.permission.PermissionLevel

class CobbreedingPermission(override val literal: String, override val level: PermissionLevel) : Permission
