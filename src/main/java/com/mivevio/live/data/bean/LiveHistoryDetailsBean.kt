/*
 * Single-field wrapper that nests one LiveRecordInfo under the property live_record_info.
 */
package com.mivevio.live.data.bean

data class LiveHistoryDetailsBean(
    val live_record_info: LiveRecordInfo
)
