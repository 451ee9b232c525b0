package com.welvotix.sequispro.android.createSalesActivity

import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.createSalesActivity.useCase.CheckValidationUseCase
import com.welvotix.sequispro.android.createSalesActivity.useCase.CreateSalesActivityUseCase

// Registers the factories for the validation use case, the create use case and the view model.
class CreateSalesKoinModule : Function1<T9.a_2, Unit> {
    /**
     * Each registration pairs a class with the CreateSalesFactory kind that builds it; if the two
     * drift apart, the cast at resolution fails.
     */
    override fun invoke(module: T9.a_2) {
        module.a(
            R9.a_2(
                Q9.b_2(
                    W9.a_2.c,
                    CheckValidationUseCase::class,
                    CreateSalesFactory(0),
                    Q9.c_2.Factory
                )
            )
        )
        module.a(
            R9.a_2(
                Q9.b_2(
                    W9.a_2.c,
                    CreateSalesActivityUseCase::class,
                    CreateSalesFactory(1),
                    Q9.c_2.Factory
                )
            )
        )
        // The view model is registered through AepUtil rather than module.a; its factory needs the
        // use case registered just above.
        AepUtil.registerFactory(
            Q9.b_2(
                W9.a_2.c,
                CreateSalesActViewModel::class,
                CreateSalesFactory(2),
                Q9.c_2.Factory
            ), module
        )
    }
}
