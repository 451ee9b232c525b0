package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderbank

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.SimpleLocation

class EsubPolicyHolderBankValidator(
    private val viewModel: EsubPolicyHolderBankViewModelImpl,
    private val kind: Int
) : Function1<Any, ValidationResult> {
    /**
     * p1 is cast to the type the kind expects, so passing the wrong type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any): ValidationResult {
        return when (kind) {
            VERIFY_CODE_INSURANCE -> {
                viewModel.formVerifier.verifyMasterParam(
                    p1 as MasterParam,
                    viewModel.context.getString(R.string.insuranceCompany), true
                )
            }
            VERIFY_CODE_PROVINCE -> {
                viewModel.formVerifier.verifyMasterParam(
                    p1 as MasterParam,
                    viewModel.context.getString(R.string.province), true
                )
            }
            // The bounds 1 and 150 go to verifyRange along with the field label used in its
            // messages.
            VERIFY_ACCOUNT_HOLDER_NAME -> {
                viewModel.formVerifier.verifyRange(
                    p1 as String,
                    viewModel.context.getString(R.string.accountHolder), 1, 150
                )
            }
            // The account number uses bounds 1 and 100.
            VERIFY_ACCOUNT_NO -> {
                viewModel.formVerifier.verifyRange(
                    p1 as String,
                    viewModel.context.getString(R.string.accountNo), 1, 100
                )
            }
            else -> {
                // Every kind not listed in the companion, not just one reserved value, is treated
                // as a location check.
                viewModel.formVerifier.verifyLocation(
                    p1 as SimpleLocation,
                    viewModel.context.getString(R.string.location), true
                )
            }
        }
    }

    companion object {
        const val VERIFY_CODE_INSURANCE = 0
        const val VERIFY_CODE_PROVINCE = 1
        const val VERIFY_ACCOUNT_HOLDER_NAME = 2
        const val VERIFY_ACCOUNT_NO = 3
    }
}
