/*
 * List of stores with paging data; Gson fills page from either a "page" or a "paged" key.
 */
package com.mivevio.live.data.bean

import com.google.gson.annotations.SerializedName

data class StoreListBean(
    val list: List<StoreBean>,
    @SerializedName(value = "page", alternate = ["paged"])
    val page: PageBean
)
