/*
 * Supplies Koin with an IncomeHistoryViewModel, pulling its one constructor argument from the
 * scope.
 */
package com.mivevio.live.app

import com.mivevio.live.vm.main.IncomeHistoryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object IncomeHistoryViewModelDefinition :
    Function2<Scope, DefinitionParameters, IncomeHistoryViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IncomeHistoryViewModel {
        // Fails if the scope cannot resolve that argument type.
        return IncomeHistoryViewModel(scope.get())
    }
}
