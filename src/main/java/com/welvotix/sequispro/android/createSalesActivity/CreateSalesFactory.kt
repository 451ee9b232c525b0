package com.welvotix.sequispro.android.createSalesActivity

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
) : Function2<X9.a_2, U9.a_2, Any> {
    /**
     * Each branch resolves its dependencies by class and casts them. Kind 2 needs what kind 1
     * builds, which in turn needs kind 0's product, so all three must be registered.
     */
    override fun invoke(it1: X9.a_2, it2: U9.a_2): Any =
        when (kind) {
            // ResourceUsecase is the validation use case's only dependency.
            0 -> CheckValidationUseCaseImpl(
                it1.d(null, null, ResourceUsecase::class) as ResourceUsecase
            )
            1 -> CreateSalesActivityUseCaseImpl(
                it1.d(null, null, ServerApi::class) as ServerApi,
                it1.d(null, null, CheckValidationUseCase::class) as CheckValidationUseCase
            )
            else -> CreateSalesActViewModel(
                it1.d(null, null, CreateSalesActivityUseCase::class) as CreateSalesActivityUseCase,
                Schedulers.b
            )
        }
}
