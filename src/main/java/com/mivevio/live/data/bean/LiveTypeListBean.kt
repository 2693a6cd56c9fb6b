/*
 * Wraps a list of LiveTypeBean entries under a single list field.
 */
package com.mivevio.live.data.bean

data class LiveTypeListBean(
    val list: List<LiveTypeBean>
)
