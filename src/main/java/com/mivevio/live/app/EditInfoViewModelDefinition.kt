/*
 * Koin definition that builds an EditInfoViewModel each time it is invoked.
 */
package com.mivevio.live.app

import com.mivevio.live.vm.main.EditInfoViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EditInfoViewModelDefinition : Function2<Scope, DefinitionParameters, EditInfoViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EditInfoViewModel {
        // The dependency type is inferred from the constructor parameter.
        return EditInfoViewModel(scope.get())
    }
}
