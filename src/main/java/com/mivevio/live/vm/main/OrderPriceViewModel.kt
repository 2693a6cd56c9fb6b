/*
 * An empty view model adding nothing to what BaseViewModel provides.
 */
package com.mivevio.live.vm.main

import com.mivevio.live.vm.base.BaseViewModel

class OrderPriceViewModel() : BaseViewModel() {


}
