/*
 * Koin definition producing a StartLiveViewModel with one dependency fetched from the scope.
 */
package com.mivevio.live.app

import com.mivevio.live.vm.main.StartLiveViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StartLiveViewModelDefinition : Function2<Scope, DefinitionParameters, StartLiveViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StartLiveViewModel {
        // Throws if Koin has no definition for that type.
        return StartLiveViewModel(scope.get())
    }
}
