/*
 * Tells Koin how to build an OrderViewModel from the current scope.
 */
package com.mivevio.live.app

import com.mivevio.live.vm.main.OrderViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OrderViewModelDefinition : Function2<Scope, DefinitionParameters, OrderViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OrderViewModel {
        // Passed definition parameters go unused here.
        return OrderViewModel(scope.get())
    }
}
