/*
 * Immutable holder of experience points, a numeric level and that level's name.
 */
package com.mivevio.live.data.bean

data class LiveExp(
    val exppoints: Int,
    val level: Int,
    val level_name: String
)
