/*
 * Declares a view model with no state or methods of its own.
 */
package com.mivevio.live.vm.main

import com.mivevio.live.vm.base.BaseViewModel

class GoodsNumViewModel( ) : BaseViewModel(){

}
