/*
 * Koin definition that creates a GiftViewMode from one dependency resolved in the calling scope.
 */
package com.mivevio.live.app

import com.mivevio.live.vm.main.GiftViewMode
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GiftViewModeDefinition : Function2<Scope, DefinitionParameters, GiftViewMode> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GiftViewMode {
        // Definition parameters are ignored.
        return GiftViewMode(scope.get())
    }

}
