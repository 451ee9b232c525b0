/*
 * Serves as the multiline note's verifier: blank content, including whitespace only such as "  ",
 * yields the localized fill-this-field message, and any other content yields "", meaning no error.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.disability

import com.welvotix.sequispro.android.R

internal class DisabilityFormHandler(
    private val viewModel: EsubSOFIInsuredMedicalDisabilityViewModelImpl,
) : (String) -> String {

    override fun invoke(content: String): String {
        return if (content.isBlank()) {
            viewModel.resourceUsecase.getString(R.string.esub_str_please_fill_this_field)
        } else {
            ""
        }
    }
}
