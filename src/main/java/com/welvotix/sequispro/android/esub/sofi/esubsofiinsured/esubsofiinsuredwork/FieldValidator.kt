/*
 * Builds the validation message for one field of the work form, choosing the field and its limits
 * by mode. Each branch reads a label from resourceUsecase and hands the value to
 * formVerifierUsecase with a length range and a required flag. The required flag is read from the
 * view model's current selections at call time, so changing a company or address field changes
 * which other fields are required on the next check.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredwork

import com.welvotix.sequispro.android.core.entity.MasterParam

// Verifies the value of one form field; mode selects the field and its rules
class FieldValidator(
    val viewModel: EsubSOFIInsuredWorkViewModelImpl,
    val mode: Int
) : Function1<Any?, String> {
    /**
     * item is cast unchecked to String or MasterParam? by mode, so the caller must pass the
     * matching type; a wrong type, or null in a String mode, throws.
     */
    override fun invoke(item: Any?): String {
        return when (mode) {
            0 -> {
                // Required once the company's address is given; a selected country also makes the
                // field required.
                return viewModel.formVerifierUsecase.verifyRange(item as String, viewModel.resourceUsecase.getString(2132017601), 1, 100, viewModel.hasAddress || viewModel.selectedCountry != null, false)
            }
            1 -> {
                // Mirror of mode 0: required once the company's name is given or a country is
                // selected, with length 1 to 200.
                return viewModel.formVerifierUsecase.verifyRange(item as String, viewModel.resourceUsecase.getString(2132017599), 1, 200, viewModel.hasCompanyName || viewModel.selectedCountry != null, false)
            }
            2 -> {
                // Required once either the company's name or its address is given.
                return viewModel.formVerifierUsecase.verifyMasterParam(item as MasterParam?, viewModel.resourceUsecase.getString(2132017636), viewModel.hasCompanyName || viewModel.hasAddress)
            }
            3 -> {
                // Required only when the selected country's customCode is "Indonesia"; a null
                // country makes the comparison false, so the field stays optional.
                return viewModel.formVerifierUsecase.verifyMasterParam(item as MasterParam?, viewModel.resourceUsecase.getString(2132018701), viewModel.selectedCountry?.customCode == "Indonesia")
            }
            4 -> {
                // Modes 4 to 6 form a cascade: each level is required only when the level above it
                // is chosen, province for 4, city for 5, selectedKecamatan for 6.
                return viewModel.formVerifierUsecase.verifyMasterParam(item as MasterParam?, viewModel.resourceUsecase.getString(2132017567), viewModel.selectedProvince != null)
            }
            5 -> {
                return viewModel.formVerifierUsecase.verifyMasterParam(item as MasterParam?, viewModel.resourceUsecase.getString(2132018080), viewModel.selectedCity != null)
            }
            6 -> {
                return viewModel.formVerifierUsecase.verifyMasterParam(item as MasterParam?, viewModel.resourceUsecase.getString(2132018081), viewModel.selectedKecamatan != null)
            }
            7 -> {
                // Exactly six characters (min and max both 6), with the required flag false.
                return viewModel.formVerifierUsecase.verifyLength(item as String, viewModel.resourceUsecase.getString(2132018798), false, 6, 6)
            }
            8 -> {
                // Exactly five characters, required only once a kelurahan is selected.
                return viewModel.formVerifierUsecase.verifyLength(item as String, viewModel.resourceUsecase.getString(2132018667), viewModel.selectedKelurahan != null, 5, 5)
            }
            9 -> {
                // Length 1 to 30 and never required.
                return viewModel.formVerifierUsecase.verifyLength(item as String, viewModel.resourceUsecase.getString(2132018639), false, 1, 30)
            }
            10 -> {
                // Always required, whatever else is filled in.
                return viewModel.formVerifierUsecase.verifyMasterParam(item as MasterParam?, viewModel.resourceUsecase.getString(2132017520), true)
            }
            11 -> {
                // Always required, length 1 to 80.
                return viewModel.formVerifierUsecase.verifyRange(item as String, viewModel.resourceUsecase.getString(2132018545), 1, 80, true, false)
            }
            12 -> {
                // Always required, with its own label.
                return viewModel.formVerifierUsecase.verifyMasterParam(item as MasterParam?, viewModel.resourceUsecase.getString(2132017522), true)
            }
            else -> {
                // Every mode outside 0 to 12 lands here, with a 1 to 80 length rule that is always
                // required.
                return viewModel.formVerifierUsecase.verifyRange(item as String, viewModel.resourceUsecase.getString(2132018546), 1, 80, true, false)
            }
        }
    }
}
