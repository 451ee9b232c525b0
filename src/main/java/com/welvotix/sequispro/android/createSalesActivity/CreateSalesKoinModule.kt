/*
 * Adds three Kind.Factory definitions to a Koin module in the root scope, built by
 * CreateSalesFactory with kinds 0, 1 and 2, so each lookup constructs a new object. They form a
 * chain: building the view model resolves the create use case, which resolves the validation use
 * case. The file-level suppressions let this code reference members that Kotlin would otherwise
 * reject as not visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.welvotix.sequispro.android.createSalesActivity

import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.createSalesActivity.useCase.CheckValidationUseCase
import com.welvotix.sequispro.android.createSalesActivity.useCase.CreateSalesActivityUseCase
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

// Registers the factories for the validation use case, the create use case and the view model.
@OptIn(KoinInternalApi::class)
class CreateSalesKoinModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // Keyed by the CheckValidationUseCase interface, so CreateSalesFactory(1) finds this
        // definition through scope.get<CheckValidationUseCase>().
        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    CheckValidationUseCase::class,
                    definition = CreateSalesFactory(0),
                    kind = Kind.Factory
                )
            )
        )
        // Keyed by the CreateSalesActivityUseCase interface, which CreateSalesFactory(2) asks the
        // scope for when it builds the view model.
        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    CreateSalesActivityUseCase::class,
                    definition = CreateSalesFactory(1),
                    kind = Kind.Factory
                )
            )
        )
        // The view model is registered through AepUtil rather than module.indexPrimaryType; its factory needs the
        // use case registered just above.
        AepUtil.registerFactory(
            BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                CreateSalesActViewModel::class,
                definition = CreateSalesFactory(2),
                kind = Kind.Factory
            ), module
        )
    }
}
