// Stand-in for Cobblemon's permission types.
package com.cobblemon.mod.common.api.permission

enum class PermissionLevel(val numericalValue: Int) {
    CHEAT_COMMANDS_AND_COMMAND_BLOCKS(2)
}

interface Permission {
    val literal: String
    val level: PermissionLevel
}
