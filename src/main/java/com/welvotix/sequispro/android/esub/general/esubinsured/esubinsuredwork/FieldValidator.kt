/*
 * Acts as a function from one field value to a message string. By index, it picks verifyRange,
 * verifyLength or verifyMasterParam on viewModel.formVerifierUsecase and passes a label from
 * resourceUsecase plus rule arguments. Several boolean flags are computed from the view model's
 * current fields (hasAddress, hasCompanyName and the selected country, province, city, kecamatan
 * and kelurahan), so the same value can give a different result depending on what else is set. The
 * value is cast without checks: text indexes need a non-null String and picker indexes a
 * MasterParam or null, so any other input throws.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredwork

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterParam


// Validates one work field; the index selects the field and its rule.
class FieldValidator(
    val viewModel: EsubInsuredWorkViewModelImpl,
    val index: Int
) : (Any?) -> String {
    override fun invoke(any: Any?): String {
        return when (index) {
            // Text length 1 to 100; the flag is hasAddress OR a chosen country, e.g. hasAddress
            // false with selectedCountry set gives true.
            0 ->
                viewModel.formVerifierUsecase.verifyRange(
                    any as String,
                    viewModel.resourceUsecase.getString(R.string.company_msg_post_code),
                    1,
                    100,
                    arrayOf(
                        viewModel.hasAddress,
                        viewModel.selectedCountry != null
                    ).any { it }, false
                )

            // Same shape with a 200-character cap; the flag is hasCompanyName OR a chosen country.
            1 ->
                viewModel.formVerifierUsecase.verifyRange(
                    any as String,
                    viewModel.resourceUsecase.getString(R.string.company_msg_address),
                    1,
                    200,
                    arrayOf(
                        viewModel.hasCompanyName,
                        viewModel.selectedCountry != null
                    ).any { it }, false
                )

            // Picker value; the flag turns true once either hasCompanyName or hasAddress is true.
            2 ->
                viewModel.formVerifierUsecase.verifyMasterParam(
                    any as MasterParam?,
                viewModel.resourceUsecase.getString(R.string.msg_country),
                    arrayOf(
                        viewModel.hasCompanyName,
                        viewModel.hasAddress
                    ).any { it }
                )

            // The flag needs the chosen country's customCode to equal "Indonesia" exactly and
            // case-sensitively; with no country selected, the safe call gives false.
            3 ->
                viewModel.formVerifierUsecase.verifyMasterParam(
                    any as MasterParam?,
                    viewModel.resourceUsecase.getString(R.string.company_msg_province),
                    viewModel.selectedCountry?.customCode == "Indonesia"
                )

            // The flag reads selectedProvince from the view model rather than the value being
            // checked, and indexes 5 and 6 do the same with city and kecamatan.
            4 ->
                viewModel.formVerifierUsecase.verifyMasterParam(
                    any as MasterParam?,
                    viewModel.resourceUsecase.getString(R.string.insured_work_province),
                    viewModel.selectedProvince != null
                )

            5 ->
                viewModel.formVerifierUsecase.verifyMasterParam(
                    any as MasterParam?,
                    viewModel.resourceUsecase.getString(R.string.company_msg_city),
                    viewModel.selectedCity != null
                )

            6 ->
                viewModel.formVerifierUsecase.verifyMasterParam(
                    any as MasterParam?,
                    viewModel.resourceUsecase.getString(R.string.company_msg_subdistrict),
                    viewModel.selectedKecamatan != null
                )

            // verifyLength takes the flag before the bounds; a minimum and maximum of 6 fix the
            // length at exactly six, with the flag false.
            7 ->
                viewModel.formVerifierUsecase.verifyLength(
                    any as String,
                    viewModel.resourceUsecase.getString(R.string.msg_post_code),
                    false,
                    6,
                    6
                )

            // Exactly five characters, with the flag set by a selected kelurahan.
            8 ->
                viewModel.formVerifierUsecase.verifyLength(
                    any as String,
                    viewModel.resourceUsecase.getString(R.string.msg_village),
                    viewModel.selectedKelurahan != null,
                    5,
                    5
                )

            // Length 1 to 30, flag false.
            9 ->
                viewModel.formVerifierUsecase.verifyLength(
                    any as String,
                    viewModel.resourceUsecase.getString(R.string.msg_address_2),
                    false,
                    1,
                    30
                )

            // Picker with the flag fixed true, as at index 12.
            10 ->
                viewModel.formVerifierUsecase.verifyMasterParam(
                    any as MasterParam?,
                    viewModel.resourceUsecase.getString(R.string.insured_work_field_msg), true
                )

            // Required, as in the last branch.
            11 ->
                viewModel.formVerifierUsecase.verifyRange(
                    any as String,
                    viewModel.resourceUsecase.getString(R.string.insured_work_position),
                    1,
                    80, true, false
                )

            // Index 12 is the last explicit case; any other index, negatives included, falls to
            // the company-name text rule of 1 to 80 characters with the flag true.
            12 ->
                viewModel.formVerifierUsecase.verifyMasterParam(
                    any as MasterParam?,

                    viewModel.resourceUsecase.getString(R.string.insured_work_industry), true
                )

            else ->
                viewModel.formVerifierUsecase.verifyRange(
                    any as String,
                    viewModel.resourceUsecase.getString(R.string.insured_work_company_name),
                    1,
                    80, true, false
                )
        }
    }
}
