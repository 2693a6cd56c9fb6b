/*
 * Koin definition for LiveAdvanceNoticeViewModel, needing nothing from the scope.
 */
package com.mivevio.live.app

import com.mivevio.live.vm.main.LiveAdvanceNoticeViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LiveAdvanceNoticeViewModelDefinition :
    Function2<Scope, DefinitionParameters, LiveAdvanceNoticeViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LiveAdvanceNoticeViewModel {
        // Scope and parameters go unused; each call yields a new instance.
        return LiveAdvanceNoticeViewModel()
    }

}
