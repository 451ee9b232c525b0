/*
 * Builds one object per call from a Koin scope, choosing what to build by the kind fixed at
 * construction. Dependencies are fetched from the scope when invoke runs, so each type it asks for
 * must already be registered there.
 */
package com.welvotix.sequispro.android.createSalesActivity

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import com.welvotix.sequispro.android.core.server.ServerApi
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.createSalesActivity.useCase.CheckValidationUseCase
import com.welvotix.sequispro.android.createSalesActivity.useCase.CheckValidationUseCaseImpl
import com.welvotix.sequispro.android.createSalesActivity.useCase.CreateSalesActivityUseCase
import com.welvotix.sequispro.android.createSalesActivity.useCase.CreateSalesActivityUseCaseImpl

import io.reactivex.rxjava3.schedulers.Schedulers

// kind 0: validation use case, 1: create use case, otherwise: view model
internal class CreateSalesFactory(
    private val kind: Int
) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        when (kind) {
            0 -> CheckValidationUseCaseImpl(
                scope.get<ResourceUsecase>()
            )
            // The create use case asks the scope for CheckValidationUseCase, which kind 0 of this
            // same factory provides.
            1 -> CreateSalesActivityUseCaseImpl(
                scope.get<ServerApi>(),
                scope.get<CheckValidationUseCase>()
            )
            else -> CreateSalesActViewModel(
                scope.get<CreateSalesActivityUseCase>(),
                Schedulers.io()
            )
        }
}
