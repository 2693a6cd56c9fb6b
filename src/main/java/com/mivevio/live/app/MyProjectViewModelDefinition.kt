/*
 * Koin definition that constructs a MyProjectViewModel on every invocation.
 */
package com.mivevio.live.app

import com.mivevio.live.vm.main.MyProjectViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MyProjectViewModelDefinition : Function2<Scope, DefinitionParameters, MyProjectViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MyProjectViewModel {
        // Its argument is resolved by type from the scope.
        return MyProjectViewModel(scope.get())
    }
}
