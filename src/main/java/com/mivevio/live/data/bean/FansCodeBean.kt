/*
 * Pairs a share code and QR code URL with an AudienceBean.
 */
package com.mivevio.live.data.bean

data class FansCodeBean(
    val fans_qrcode_url: String,
    val member_info: AudienceBean,
    val share_code: String
)
