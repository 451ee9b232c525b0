/*
 * Registers Koin factories for the premium-due use case and the view model, so each injection
 * builds a new instance. The view model receives that use case and the RxJava io scheduler.
 */
package com.welvotix.sequispro.android.premiumDue

import com.welvotix.sequispro.android.premiumDue.useCase.GetPremiumDueListUseCase
import com.welvotix.sequispro.android.premiumDue.useCase.GetPremiumDueListUseCaseImpl
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.dsl.module

object PremiumDueModule {
    val premiumDueModule = module {
        factory<GetPremiumDueListUseCase> { GetPremiumDueListUseCaseImpl(get()) }
        factory<PremiumDueViewModelImpl> { PremiumDueViewModelImpl(get(), Schedulers.io()) }
    }
}
