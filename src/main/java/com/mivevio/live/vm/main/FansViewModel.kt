package com.mivevio.live.vm.main

import com.mivevio.live.vm.base.BaseViewModel

/**
 * 界面与逻辑业务的统一管理类
 */
class FansViewModel : BaseViewModel() {}
