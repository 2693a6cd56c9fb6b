/*
 * Wraps one MutableList of RanBean entries, so holders can add or remove entries in place.
 */
package com.mivevio.live.data.bean

data class RoomRankTopBean(
    val list: MutableList<RanBean>
)
