/*
 * Forwards the store and goods ids to repository.getGoodsVoucher; a null list passes through
 * unchanged.
 */
package com.mivevio.live.vm.main

import com.mivevio.live.data.bean.GoodsVouchers

internal suspend fun LiveRoomViewModel.getGoodsVoucherResult(
    storeId: String,
    goodsId: String
): List<GoodsVouchers>? {
    return repository.getGoodsVoucher(storeId, goodsId)
}
