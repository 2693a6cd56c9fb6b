/*
 * Registers the app's Koin dependency graph: view models are built on demand, while repositories
 * and data sources are shared singletons, and both modules are bundled into one list for loading
 * at startup.
 */
package com.mivevio.live.app

import com.mivevio.live.repository.LoginRepository
import com.mivevio.live.repository.RoomRepository
import com.mivevio.live.repository.datasource.RemoteDataSource
import com.mivevio.live.repository.datasource.RoomRemoteDataSource
import com.mivevio.live.vm.main.FansViewModel
import com.mivevio.live.vm.main.GoodsLibraryViewModel
import com.mivevio.live.vm.main.GoodsNumViewModel
import com.mivevio.live.vm.main.LiveHistoryViewModel
import com.mivevio.live.vm.main.LivedDetailViewModel
import com.mivevio.live.vm.main.MyEdarningsViewModel
import com.mivevio.live.vm.main.OrderNumViewModel
import com.mivevio.live.vm.main.OrderPriceViewModel
import com.mivevio.live.vm.main.StoreViewMode
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each get() is resolved by the constructor's parameter type, so that type must be registered in
 * repositoryModule or creation fails at runtime.
 */
val viewModelModule = module {
    viewModel { StoreViewMode(get()) }
    viewModel { MyEdarningsViewModel(get()) }
    viewModel { LiveHistoryViewModel(get()) }
    viewModel { LivedDetailViewModel(get()) }
    viewModel { GoodsNumViewModel() }
    viewModel { OrderNumViewModel(get()) }
    viewModel { OrderPriceViewModel() }
    viewModel { FansViewModel() }
    viewModel { GoodsLibraryViewModel(get()) }
}

/**
 * Each single is created once, lazily on first request, then shared by everyone who asks for it.
 */
val repositoryModule = module {
    single { RemoteDataSource() }
    single { RoomRemoteDataSource() }
    single { LoginRepository(get()) }
    single { RoomRepository(get()) }
}

/**
 * Both modules must be loaded together, because viewModelModule depends on these singletons.
 */
val appModule: List<Module> = listOf(viewModelModule, repositoryModule)
