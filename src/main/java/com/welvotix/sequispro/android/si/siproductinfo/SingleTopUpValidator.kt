/*
 * Checks a single top-up amount by passing its text through verifyAmount with the single top-up
 * label, minSingleTopUp as the lower bound, no upper bound and the required flag given at
 * construction.
 */
package com.welvotix.sequispro.android.si.siproductinfo

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse

class SingleTopUpValidator(
    private val viewModel: SIProductInfoViewModelImpl,
    private val config: SIPlanResponse.Config,
    private val required: Boolean,
    private val currency: Currency
) : Function1<String, String> {

    override fun invoke(content: String): String {
        // Blank or non-numeric input is checked as 0.0, and an absent or unparsable minimum also
        // becomes 0.0.
        val amount = content.toDoubleOrNull() ?: 0.0
        return viewModel.formVerifierUsecase.verifyAmount(
            amount,
            viewModel.resourceUsecase.getString(
                R.string.singleTopUp
            ),
            config.minSingleTopUp?.toDoubleOrNull()
                ?: 0.0,
            Double.MAX_VALUE,
            required,
            currency
        )
    }
}
