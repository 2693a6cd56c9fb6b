/*
 * Describes one live category; every field is read-only except the isCheck selection flag.
 */
package com.mivevio.live.data.bean

/**
 * Generated equals and hashCode include isCheck, so toggling it changes equality and hash results.
 */
data class LiveTypeBean(
    val IsEnable: String,
    val IsSystem: String,
    val commis_rate: String,
    val deep: Int,
    val gc_bind_param_type_id: String,
    val gc_description: String,
    val gc_id: String,
    val gc_keywords: String,
    val gc_name: String,
    val gc_parent_id: String,
    val gc_show_in_menu: String,
    val gc_sort: String,
    val gc_title: String,
    val gc_virtual: String,
    val type_id: String,
    val type_name: String,
    var isCheck: Boolean
)
