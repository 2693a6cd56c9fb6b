/*
 * Keeps a remote data source but adds no requests or state beyond BaseViewModel.
 */
package com.mivevio.live.vm.main

import com.mivevio.live.repository.datasource.RemoteDataSource
import com.mivevio.live.vm.base.BaseViewModel

class ChatViewModel(private val remoteDataSource: RemoteDataSource) : BaseViewModel()
