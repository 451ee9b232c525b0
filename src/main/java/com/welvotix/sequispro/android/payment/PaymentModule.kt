/*
 * Koin wiring for payment. It creates a new GetPaymentDetailUseCaseImpl on each request. It builds
 * a PaymentViewModel from an injected dependency, the RxJava io scheduler and the coroutine IO and
 * Main dispatchers, passed by position.
 */
package com.welvotix.sequispro.android.payment

import com.welvotix.sequispro.android.payment.usecase.GetPaymentDetailUseCase
import com.welvotix.sequispro.android.payment.usecase.GetPaymentDetailUseCaseImpl
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object PaymentModule {
    val paymentModule = module {
        factory<GetPaymentDetailUseCase> { GetPaymentDetailUseCaseImpl(get()) }
        viewModel { PaymentViewModel(get(), Schedulers.io(), Dispatchers.IO, Dispatchers.Main) }
    }
}
