package com.mivevio.live.data.bean.base

/**
 * A document (agreement, privacy text) as HTML.
 */
data class UserDocBean(val content: String)
