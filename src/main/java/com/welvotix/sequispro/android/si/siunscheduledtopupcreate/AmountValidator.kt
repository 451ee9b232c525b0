/*
 * Builds a validator lambda for an amount text field, choosing the field label by the receiver's
 * view-model type. Both branches hand the parsed amount to formVerifierUsecase.verifyAmount with
 * minAmount as the floor and Double.MAX_VALUE as the ceiling.
 */
package com.welvotix.sequispro.android.si.siunscheduledtopupcreate

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.si.siwithdrawalcreate.SIWithdrawalCreateViewModelImpl

/**
 * Text that does not parse becomes 0.0, so "abc" with minAmount 100 is verified as 0.0. Any other
 * receiver type throws when the validator is created, not when it is run.
 */
fun <T> T.createAmountValidator(
    minAmount: Double,
    currency: Currency,
) = when (this) {
    is SIWithdrawalCreateViewModelImpl -> {
        { amount: String ->
            formVerifierUsecase.verifyAmount(
                amount.toDoubleOrNull() ?: 0.0,
                resourceUsecase.getString(R.string.withdrawal_form_cash_amount_label),
                minAmount,
                Double.MAX_VALUE,
                true,
                currency
            )
        }
    }
    is SIUnscheduledTopUpCreateViewModelImpl -> {
        { amount: String ->
            formVerifierUsecase.verifyAmount(
                amount.toDoubleOrNull() ?: 0.0,
                resourceUsecase.getString(R.string.si_unscheduled_top_up_create_amount_hint),
                minAmount,
                Double.MAX_VALUE,
                true,
                currency
            )
        }
    }
    else -> throw Exception("Validator not created yet")
}
