/*
 * Pairs a file path with a file URL, where UpLoadImageBean holds a file name instead.
 */
package com.mivevio.live.data.bean

data class UpLoadLiveImageBean(val file_path: String, val file_url: String)
