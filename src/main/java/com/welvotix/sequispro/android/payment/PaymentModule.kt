package com.welvotix.sequispro.android.payment

import com.welvotix.sequispro.android.payment.usecase.GetPaymentDetailUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object PaymentModule {
    /**
     * factory builds a new use case on every injection; viewModel ties PaymentViewModel to the
     * Android ViewModel lifecycle.
     */
    val paymentModule = module {
        factory { GetPaymentDetailUseCase() }
        viewModel { PaymentViewModel() }
    }
}
