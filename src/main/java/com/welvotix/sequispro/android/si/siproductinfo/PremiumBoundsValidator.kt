package com.welvotix.sequispro.android.si.siproductinfo

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse

/**
 * Verifier for an amount field. Kind 0 checks target premium against minPremium, 1 one-time charge
 * against minTargetPremium, 2 single premium against minSinglePremium, and any other value sum
 * assured.
 */
class PremiumBoundsValidator(
    private val viewModel: SIProductInfoViewModelImpl,
    private val config: SIPlanResponse.Config,
    private val currency: Currency,
    private val kind: Int
) : Function1<String, Any?> {

    override fun invoke(content: String): Any? {
        // Empty or non-numeric input is verified as 0.0.
        val amount = content.toDoubleOrNull() ?: 0.0

        return when (kind) {
            // A missing or unparseable config minimum falls back to 0.0. All kinds here are
            // required.
            0 -> {
                viewModel.formVerifierUsecase.verifyAmount(
                    amount = amount,
                    paramLabel = viewModel.resourceUsecase.getString(
                        stringRes = R.string.targetPremium
                    ),
                    lowerLimit = config.minPremium?.toDoubleOrNull()
                        ?: 0.0,
                    upperLimit = Double.MAX_VALUE,
                    required = true,
                    currency = currency
                )
            }

            1 -> {
                viewModel.formVerifierUsecase.verifyAmount(
                    amount = amount,
                    paramLabel = viewModel.resourceUsecase.getString(
                        stringRes = R.string.oneTimeCharge
                    ),
                    lowerLimit = config.minTargetPremium?.toDoubleOrNull() ?: 0.0,
                    upperLimit = Double.MAX_VALUE,
                    required = true,
                    currency = currency
                )
            }

            2 -> {
                viewModel.formVerifierUsecase.verifyAmount(
                    amount = amount,
                    paramLabel = viewModel.resourceUsecase.getString(
                        stringRes = R.string.singlePremium
                    ),
                    lowerLimit = config.minSinglePremium?.toDoubleOrNull() ?: 0.0,
                    upperLimit = Double.MAX_VALUE,
                    required = true,
                    currency = currency
                )
            }

            else -> {
                // Only sum assured takes an upper limit from config. The other kinds use
                // Double.MAX_VALUE, which is the fallback here as well.
                viewModel.formVerifierUsecase.verifyAmount(
                    amount = amount,
                    paramLabel = viewModel.resourceUsecase.getString(
                        stringRes = R.string.sumAssured
                    ),
                    lowerLimit = config.minSumAssured?.toDoubleOrNull() ?: 0.0,
                    upperLimit = config.maxSumAssured?.toDoubleOrNull()
                        ?: Double.MAX_VALUE,
                    required = true,
                    currency = currency
                )
            }
        }
    }
}
