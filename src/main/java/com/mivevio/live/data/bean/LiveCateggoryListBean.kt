/*
 * Wraps the list of live categories, each a LiveCategoryBean.
 */
package com.mivevio.live.data.bean

data class LiveCateggoryListBean(
    val class_list: List<LiveCategoryBean>
)
