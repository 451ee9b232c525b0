/*
 * Maps one raw field value to the String result of a formVerifierUsecase check, with the field's
 * label read from resourceUsecase. The selector fixes which check and label apply. Several checks
 * also read the view model's selected city, kecamatan, kelurahan, country or province at call
 * time, so the same input can verify differently depending on state set elsewhere in the view
 * model.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredaddress

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterParam

// Verifies one address form field; selector picks which field is checked
class EsubSOFIInsuredAddressFieldVerifier(
    private val viewModel: EsubSOFIInsuredAddressViewModelImpl,
    private val selector: Int
) : Function1<Any?, String> {
    override fun invoke(
        p0: Any?
    ): String {
        // Any selector outside 0 to 6, negatives included, falls through to the last branch.
        return when (selector) {
            0 -> {
                // The String cast throws on null or non-String input, so text fields must always
                // pass a String; the bounds are 1 and 200.
                viewModel.formVerifierUsecase.verifyRange(
                    p0 as String,
                    viewModel.resourceUsecase.getString(R.string.global_address),
                    1,
                    200,
                    true, false
                )
            }
            1 -> {
                // The MasterParam? cast accepts null, and the third argument follows whether
                // selectedCity is set.
                viewModel.formVerifierUsecase.verifyMasterParam(
                    p0 as MasterParam?,
                    viewModel.resourceUsecase.getString(R.string.sofi_insured_address_city),
                    viewModel.selectedCity != null
                )
            }
            2 -> {
                viewModel.formVerifierUsecase.verifyMasterParam(
                    p0 as MasterParam?,
                    viewModel.resourceUsecase.getString(R.string.sofi_insured_address_kecamatan),
                    viewModel.selectedKecamatan != null
                )
            }
            3 -> {
                // Postal code is checked with 6 as both length bounds, so only exactly six
                // characters can match.
                viewModel.formVerifierUsecase.verifyLength(
                    p0 as String,
                    viewModel.resourceUsecase.getString(
                        R.string.sofi_insured_address_kode_pos
                    ),
                    false,
                    6,
                    6
                )
            }
            4 -> {
                // Kelurahan gets a length check with both bounds at 5, and its flag depends on
                // selectedKelurahan.
                viewModel.formVerifierUsecase.verifyLength(
                    p0 as String,
                    viewModel.resourceUsecase.getString(
                        R.string.sofi_insured_address_kelurahan
                    ),
                    viewModel.selectedKelurahan != null,
                    5,
                    5
                )
            }
            5 -> {
                // The only master-param check whose third argument is a constant true instead of
                // view-model state.
                viewModel.formVerifierUsecase.verifyMasterParam(
                    p0 as MasterParam?,
                    viewModel.resourceUsecase.getString(R.string.edittext_province),
                    true
                )
            }
            6 -> {
                // The flag is true only when the selected country's customCode equals "Indonesia"
                // exactly; a null country gives false.
                viewModel.formVerifierUsecase.verifyMasterParam(
                    p0 as MasterParam?,
                    viewModel.resourceUsecase.getString(R.string.sofi_insured_address_province),
                    viewModel.selectedCountry?.customCode == "Indonesia"
                )
            }
            else -> {
                // This last branch labels the value with the country string but passes whether a
                // province is selected.
                viewModel.formVerifierUsecase.verifyMasterParam(
                    p0 as MasterParam?,
                    viewModel.resourceUsecase.getString(R.string.country),
                    viewModel.selectedProvince != null
                )
            }
        }
    }
}
