/*
 * Koin definition building a WithdrawHistoryListViewModel with one dependency from the scope.
 */
package com.mivevio.live.app

import com.mivevio.live.vm.main.WithdrawHistoryListViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object WithdrawHistoryListViewModelDefinition :
    Function2<Scope, DefinitionParameters, WithdrawHistoryListViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): WithdrawHistoryListViewModel {
        // Throws if that dependency type is not registered.
        return WithdrawHistoryListViewModel(scope.get())
    }

}
