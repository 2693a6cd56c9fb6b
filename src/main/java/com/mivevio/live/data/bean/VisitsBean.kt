/*
 * Wraps a single visits count, as an Int, in an immutable value.
 */
package com.mivevio.live.data.bean

data class VisitsBean(
    val visits: Int
)
