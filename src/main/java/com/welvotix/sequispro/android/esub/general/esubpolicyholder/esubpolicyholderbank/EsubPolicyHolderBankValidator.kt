/*
 * Checks one bank form value and returns the form verifier's message, with the check picked by
 * kind. Each branch casts the untyped input to the type it expects and looks up a localized field
 * label through the view model's resource usecase. It then passes both to the view model's form
 * verifier. Kinds 0 and 1 check a nullable master parameter against the insurance company or
 * province label, kinds 2 and 3 check a string's range, and any other kind checks a nullable
 * location.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderbank

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.SimpleLocation

internal class EsubPolicyHolderBankValidator(
    private val viewModel: EsubPolicyHolderBankViewModelImpl,
    private val kind: Int
) : (Any?) -> String {
    override fun invoke(p1: Any?): String {
        return when (kind) {
            VERIFY_CODE_INSURANCE -> {
                viewModel.formVerifierUsecase.verifyMasterParam(
                    p1 as MasterParam?,
                    viewModel.resourceUsecase.getString(R.string.insuranceCompany), true
                )
            }
            VERIFY_CODE_PROVINCE -> {
                viewModel.formVerifierUsecase.verifyMasterParam(
                    p1 as MasterParam?,
                    viewModel.resourceUsecase.getString(R.string.province), true
                )
            }
            VERIFY_ACCOUNT_HOLDER_NAME -> {
                // The account holder name gets the range 1 to 150 and the account number the range
                // 1 to 100. The non-null String cast throws if null or a non-string value arrives.
                viewModel.formVerifierUsecase.verifyRange(
                    p1 as String,
                    viewModel.resourceUsecase.getString(R.string.accountHolder), 1, 150, true, false
                )
            }
            VERIFY_ACCOUNT_NO -> {
                viewModel.formVerifierUsecase.verifyRange(
                    p1 as String,
                    viewModel.resourceUsecase.getString(R.string.accountNo), 1, 100, true, false
                )
            }
            else -> {
                viewModel.formVerifierUsecase.verifyLocation(
                    p1 as SimpleLocation?,
                    viewModel.resourceUsecase.getString(R.string.location), true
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
