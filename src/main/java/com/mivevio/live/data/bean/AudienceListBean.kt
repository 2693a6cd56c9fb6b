/*
 * Wraps a list of AudienceBean entries under a single list field.
 */
package com.mivevio.live.data.bean

data class AudienceListBean(
    val list: List<AudienceBean>
)
