/*
 * Pairs a file name with a file URL; as a data class, equality compares both values.
 */
package com.mivevio.live.data.bean

data class UpLoadImageBean(val file_name: String, val file_url: String)
