package com.welvotix.sequispro.android.si.siproductinfo

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse

/**
 * Verifier for the single top-up amount. Unlike the premium validator, the caller decides whether
 * it is required.
 */
class SingleTopUpValidator(
    private val viewModel: SIProductInfoViewModelImpl,
    private val config: SIPlanResponse.Config,
    private val required: Boolean,
    private val currency: Currency
) : Function1<String, Any?> {

    override fun invoke(content: String): Any? {
        // Empty or non-numeric input is checked as 0.0. A missing or unparseable minimum falls
        // back to 0.0, with no upper limit.
        val amount = content.toDoubleOrNull() ?: 0.0
        return viewModel.formVerifierUsecase.verifyAmount(
            amount = amount,
            paramLabel = viewModel.resourceUsecase.getString(
                stringRes = R.string.singleTopUp
            ),
            lowerLimit = config.minSingleTopUp?.toDoubleOrNull()
                ?: 0.0,
            upperLimit = Double.MAX_VALUE,
            required = required,
            currency = currency
        )
    }
}
