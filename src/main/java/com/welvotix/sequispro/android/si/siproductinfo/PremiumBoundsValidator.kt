/*
 * Checks a typed amount against plan limits and returns the message that verifyAmount produces.
 * The kind picks the label and bounds. Kind 0 uses the target premium label with minPremium, 1 the
 * one-time charge label with minTargetPremium, and 2 the single premium label with
 * minSinglePremium. Any other kind uses the sum assured label with minSumAssured and
 * maxSumAssured.
 */
package com.welvotix.sequispro.android.si.siproductinfo

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse

class PremiumBoundsValidator(
    private val viewModel: SIProductInfoViewModelImpl,
    private val config: SIPlanResponse.Config,
    private val currency: Currency,
    private val kind: Int
) : Function1<String, String> {

    override fun invoke(content: String): String {
        // Blank or non-numeric text is checked as 0.0, so it is held against the minimum like a
        // typed zero.
        val amount = content.toDoubleOrNull() ?: 0.0

        // A missing or unparsable limit falls back to 0.0 for a minimum and Double.MAX_VALUE for a
        // maximum, and only the sum assured kind has an upper bound; the fourth argument is always
        // true here, where SingleTopUpValidator passes its required flag.
        return when (kind) {
            0 -> {
                viewModel.formVerifierUsecase.verifyAmount(
                    amount,
                    viewModel.resourceUsecase.getString(
                        R.string.targetPremium
                    ),
                    config.minPremium?.toDoubleOrNull()
                        ?: 0.0,
                    Double.MAX_VALUE,
                    true,
                    currency
                )
            }

            1 -> {
                viewModel.formVerifierUsecase.verifyAmount(
                    amount,
                    viewModel.resourceUsecase.getString(
                        R.string.oneTimeCharge
                    ),
                    config.minTargetPremium?.toDoubleOrNull() ?: 0.0,
                    Double.MAX_VALUE,
                    true,
                    currency
                )
            }

            2 -> {
                viewModel.formVerifierUsecase.verifyAmount(
                    amount,
                    viewModel.resourceUsecase.getString(
                        R.string.singlePremium
                    ),
                    config.minSinglePremium?.toDoubleOrNull() ?: 0.0,
                    Double.MAX_VALUE,
                    true,
                    currency
                )
            }

            else -> {
                viewModel.formVerifierUsecase.verifyAmount(
                    amount,
                    viewModel.resourceUsecase.getString(
                        R.string.sumAssured
                    ),
                    config.minSumAssured?.toDoubleOrNull() ?: 0.0,
                    config.maxSumAssured?.toDoubleOrNull()
                        ?: Double.MAX_VALUE,
                    true,
                    currency
                )
            }
        }
    }
}
