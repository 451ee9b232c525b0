/*
 * Koin module that registers GetListPolisListUseCaseImpl as the GetListPolisUseCase, with a new
 * instance made each time one is requested, and builds PolisListViewModelImpl on top of it.
 */
package com.welvotix.sequispro.android.polisList

import com.welvotix.sequispro.android.polisList.usecase.GetListPolisListUseCaseImpl
import com.welvotix.sequispro.android.polisList.usecase.GetListPolisUseCase
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

internal val polisListModule = module {
    factoryOf(::GetListPolisListUseCaseImpl) bind GetListPolisUseCase::class

    // The view model receives the use case through get() and is handed the RxJava io scheduler.
    viewModel { PolisListViewModelImpl(get(), Schedulers.io()) }
}
