/*
 * Acts as a function from a field's raw value to a message string. It delegates to the view
 * model's formVerifierUsecase and passes a field label that it looks up through resourceUsecase.
 * Text fields go through verifyRange or verifyLength, and picker fields go through
 * verifyMasterParam. Several cases set the boolean they pass to the verifier from the view model's
 * current selections, so the result depends on what is already selected when invoke runs.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderaddress

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterParam

// Each instance validates a single address field, chosen by validatorType.
class FieldValidator(
    private val viewModel: EsubPolicyHolderAddressViewModelImpl,
    private val validatorType: Int
) : (Any?) -> String {

    /**
     * Cases 0, 3 and 4 need a non-null String, and the other cases need a MasterParam or null. Any
     * other value makes the cast throw.
     */
    override fun invoke(param: Any?): String {
        return when (validatorType) {
            0 -> {
                viewModel.formVerifierUsecase.verifyRange(
                    param as String,
                    viewModel.resourceUsecase.getString(R.string.residence_address),
                    1,
                    200,
                    true, false
                )
            }

            // Both the minimum and the maximum length passed here are 6.
            3 -> {
                viewModel.formVerifierUsecase.verifyLength(
                    param as String,
                    viewModel.resourceUsecase.getString(R.string.residence_postal_code),
                    false,
                    6,
                    6
                )
            }

            5 -> {
                viewModel.formVerifierUsecase.verifyMasterParam(
                    param as MasterParam?,
                    viewModel.resourceUsecase.getString(R.string.residence_country),
                    true
                )
            }

            // The flag is true only when selectedCountry is non-null and its customCode equals
            // "Indonesia". A null selection yields false.
            6 -> {
                viewModel.formVerifierUsecase.verifyMasterParam(
                    param as MasterParam?,
                    viewModel.resourceUsecase.getString(R.string.correspondence_country),
                    viewModel.selectedCountry?.customCode == "Indonesia"
                )
            }

            // The flag follows whether selectedCity is set. Case 2 follows the same pattern with
            // selectedKecamatan.
            1 -> {
                viewModel.formVerifierUsecase.verifyMasterParam(
                    param as MasterParam?,
                    viewModel.resourceUsecase.getString(R.string.residence_city),
                    viewModel.selectedCity != null
                )
            }

            2 -> {
                viewModel.formVerifierUsecase.verifyMasterParam(
                    param as MasterParam?,
                    viewModel.resourceUsecase.getString(R.string.mail_kecamatan),
                    viewModel.selectedKecamatan != null
                )
            }

            // Unlike case 3, both length bounds are 5, and the flag follows whether
            // selectedKelurahan is set.
            4 -> {
                viewModel.formVerifierUsecase.verifyLength(
                    param as String,
                    viewModel.resourceUsecase.getString(R.string.mail_pos_code),
                    viewModel.selectedKelurahan != null,
                    5,
                    5
                )
            }

            else -> {
                // Any validatorType not matched above, including negative values or values above
                // 6, falls here and is checked as the province field, with the flag depending on
                // selectedProvince.
                viewModel.formVerifierUsecase.verifyMasterParam(
                    param as MasterParam?,
                    viewModel.resourceUsecase.getString(R.string.histories_college_tc_province),
                    viewModel.selectedProvince != null
                )
            }
        }
    }
}
