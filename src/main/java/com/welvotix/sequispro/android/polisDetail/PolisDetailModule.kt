package com.welvotix.sequispro.android.polisDetail

import com.welvotix.sequispro.android.polisDetail.usecase.GetPolisDetailUseCase
import com.welvotix.sequispro.android.polisDetail.usecase.GetPolisDetailUseCaseImpl
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * A Koin module that builds a new GetPolisDetailUseCaseImpl from two injected dependencies on each
 * request. It also provides PolisDetailViewModel with one injected dependency and the io
 * scheduler.
 */
object PolisDetailModule {
    val module = module {
        factory<GetPolisDetailUseCase> { GetPolisDetailUseCaseImpl(get(), get()) }
        viewModel { PolisDetailViewModel(get(), Schedulers.io()) }
    }
}
