/*
 * Creates a WithdrawAddCardViewModel for Koin, resolving its constructor dependency from the
 * scope.
 */
package com.mivevio.live.app

import com.mivevio.live.vm.main.WithdrawAddCardViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object WithdrawAddCardViewModelDefinition :
    Function2<Scope, DefinitionParameters, WithdrawAddCardViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): WithdrawAddCardViewModel {
        // Each call returns a new instance and ignores parameters.
        return WithdrawAddCardViewModel(scope.get())
    }

}
