/*
 * Generic page of items parsed by Gson, where each field also accepts an alternate JSON key.
 */
package com.mivevio.live.data.bean

import com.google.gson.annotations.SerializedName

class CommonListBean<T> {
    @SerializedName(value = "list", alternate = ["live_room_list"])
    var list: List<T>? = null
    @SerializedName(value = "page", alternate = ["paged"])
    var paged: PageBean? = null
}
