/*
 * Binds GoodsNumViewModel and inflates fragment_goods_num; its view, data and observer hooks are
 * empty, so it shows only the layout.
 */
package com.mivevio.live.ui.main.fragment

import com.mivevio.live.R
import com.mivevio.live.ui.base.BaseVMFragment
import com.mivevio.live.vm.main.GoodsNumViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel

class GoodsNumFragment : BaseVMFragment<GoodsNumViewModel>(){
    override fun initVM(): GoodsNumViewModel =getViewModel()

    override fun setLayoutResId(): Int = R.layout.fragment_goods_num

    override fun initView() {
    }

    override fun initData() {
    }

    override fun startObserve() {
    }

}
