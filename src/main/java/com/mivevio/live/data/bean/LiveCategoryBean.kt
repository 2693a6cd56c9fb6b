/*
 * Holds one live category as a name and an id, both Strings.
 */
package com.mivevio.live.data.bean

data class LiveCategoryBean(
    val gc_name: String,
    val gc_id: String
)
