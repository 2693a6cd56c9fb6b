package com.mivevio.live.vm.main

import com.mivevio.live.repository.datasource.RemoteDataSource
import com.mivevio.live.vm.base.BaseViewModel

/**
 * 界面与逻辑业务的统一管理类
 */
class ConversationViewModel(private val remoteDataSource: RemoteDataSource) : BaseViewModel() {}
