/*
 * Captures the generic type List<GoodsBean> so Gson can turn a JSON array into goods beans.
 */
package com.mivevio.live.ui.live

import com.google.gson.reflect.TypeToken
import com.mivevio.live.data.bean.GoodsBean

class GoodsListTypeToken : TypeToken<List<GoodsBean>>() {
}
