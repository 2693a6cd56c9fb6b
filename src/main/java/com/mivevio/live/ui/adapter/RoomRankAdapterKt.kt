/*
 * Holds a file-level listener that registerListener sets. Because of JvmName, Java callers reach
 * it through the RoomRankAdapterKt class.
 */
@file:JvmName("RoomRankAdapterKt")

package com.mivevio.live.ui.adapter

/**
 * This one slot is shared by the whole process and is separate from the field inside
 * RoomMemberAdapter.
 */
private var mListener: RoomMemberAdapter.OnItemCheckListner? = null

fun registerListener(listenerBuilder: RoomMemberAdapter.OnItemCheckListner) {
    mListener = listenerBuilder
}
