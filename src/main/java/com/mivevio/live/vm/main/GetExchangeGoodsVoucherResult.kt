/*
 * Forwards vid to repository.getExchangeGoodsVoucher and returns whatever it yields.
 */
package com.mivevio.live.vm.main

internal suspend fun LiveRoomViewModel.getExchangeGoodsVoucherResult(vid: String) =
    repository.getExchangeGoodsVoucher(vid)
