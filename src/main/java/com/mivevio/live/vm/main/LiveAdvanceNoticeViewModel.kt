package com.mivevio.live.vm.main

import com.mivevio.live.vm.base.BaseViewModel

/**
 * 声明: 直播预告
 */
class LiveAdvanceNoticeViewModel : BaseViewModel()
