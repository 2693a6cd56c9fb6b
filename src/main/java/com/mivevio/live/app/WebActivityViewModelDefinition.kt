/*
 * Koin definition returning a WebActivitywiewModel built from one scoped dependency.
 */
package com.mivevio.live.app

import com.mivevio.live.vm.main.WebActivitywiewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object WebActivityViewModelDefinition : Function2<Scope, DefinitionParameters, WebActivitywiewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): WebActivitywiewModel {
        // Parameters are ignored; the argument type comes from the constructor.
        return WebActivitywiewModel(scope.get())
    }
}
