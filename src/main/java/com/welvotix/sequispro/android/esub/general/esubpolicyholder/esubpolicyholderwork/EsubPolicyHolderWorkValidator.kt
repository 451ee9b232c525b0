/*
 * Validates one field of the policyholder work form, picked by the index fixed at construction,
 * and returns whatever message the view model's form verifier produces. Most fields are required
 * outright. The address chain, area phone code and sub-district instead read selections held in
 * the view model, so those must be stored before the field is checked. Any index not listed,
 * including a negative one, falls through to the worker name check.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderwork

import com.welvotix.sequispro.android.core.entity.MasterParam

class EsubPolicyHolderWorkValidator(
    private val viewModel: EsubPolicyHolderWorkViewModelImpl,
    private val index: Int
) : (Any?) -> String {

    // The index selects which work form field is verified
    override fun invoke(content: Any?): String {
        // A local constant rather than a constructor flag, so unlike the tax validator this form
        // has no way to relax these fields.
        val forceRequired = true
        return when (index) {
            // Each String branch casts content without a null check, so the field must hand over a
            // non-null String or the cast throws.
            0 -> {
                viewModel.formVerifierUsecase.verifyRange(
                    content as String,
                    viewModel.resourceUsecase.getString(R.string.text_esub_policyholder_work_form_worker_number),
                    1,
                    100,
                    forceRequired,
                    false
                )
            }
            // MasterParam branches cast to the nullable type, so an empty dropdown arrives as null
            // and the verifier decides whether that is an error.
            1 -> {
                viewModel.formVerifierUsecase.verifyMasterParam(
                    content as MasterParam?,
                    viewModel.resourceUsecase.getString(R.string.text_esub_policyholder_work_form_worker_code),
                    forceRequired
                )
            }
            2 -> {
                viewModel.formVerifierUsecase.verifyRange(
                    content as String,
                    viewModel.resourceUsecase.getString(R.string.text_esub_policyholder_work_form_worker_code_briva),
                    1,
                    200,
                    forceRequired,
                    false
                )
            }
            3 -> {
                // No required argument is passed here, or for indices 6, 17 and the default
                // branch, so the verifier's default, required, applies.
                viewModel.formVerifierUsecase.verifyRange(
                    content as String,
                    viewModel.resourceUsecase.getString(R.string.text_esub_policyholder_work_form_worker_email),
                    1,
                    80,
                    true,
                    false
                )
            }
            4 -> {
                viewModel.formVerifierUsecase.verifyMasterParam(
                    content as MasterParam?,
                    viewModel.resourceUsecase.getString(R.string.text_esub_policyholder_work_form_worker_gender),
                    forceRequired
                )
            }
            // This branch passes the label first and casts content to Boolean, so the field behind
            // index 5 must supply a Boolean; a String here would throw on the cast.
            5 -> {
                viewModel.formVerifierUsecase.verifyPresence(
                    viewModel.resourceUsecase.getString(R.string.text_esub_policyholder_work_form_worker_foreign_party_relation),
                    content as Boolean
                )
            }
            6 -> {
                viewModel.formVerifierUsecase.verifyRange(
                    content as String,
                    viewModel.resourceUsecase.getString(R.string.text_esub_policyholder_work_form_worker_office_address),
                    1,
                    100,
                    true,
                    false
                )
            }
            7 -> {
                viewModel.formVerifierUsecase.verifyMasterParam(
                    content as MasterParam?,
                    viewModel.resourceUsecase.getString(R.string.text_esub_policyholder_work_form_worker_position_level),
                    forceRequired
                )
            }
            8 -> {
                viewModel.formVerifierUsecase.verifyMasterParam(
                    content as MasterParam?,
                    viewModel.resourceUsecase.getString(R.string.text_esub_policyholder_work_form_worker_sub_industry),
                    forceRequired
                )
            }
            // Sub-district is required only when the selected country's customCode equals
            // "Indonesia"; a null selectedCountry makes the safe call yield null, the comparison
            // is false, and the field stays optional.
            9 -> {
                viewModel.formVerifierUsecase.verifyMasterParam(
                    content as MasterParam?,
                    viewModel.resourceUsecase.getString(R.string.text_esub_policyholder_work_form_worker_sub_district),
                    viewModel.selectedCountry?.customCode == "Indonesia"
                )
            }
            // City becomes required once selectedKecamatan is set, and clearing that selection
            // drops the requirement again.
            10 -> {
                viewModel.formVerifierUsecase.verifyMasterParam(
                    content as MasterParam?,
                    viewModel.resourceUsecase.getString(R.string.text_esub_policyholder_work_form_worker_city),
                    viewModel.selectedKecamatan != null
                )
            }
            // Like index 10, district and province (index 12) read a selection at call time, so a
            // field validated before its selection is stored treats the selection as missing and
            // is not required.
            11 -> {
                viewModel.formVerifierUsecase.verifyMasterParam(
                    content as MasterParam?,
                    viewModel.resourceUsecase.getString(R.string.text_esub_policyholder_work_form_worker_district),
                    viewModel.selectedProvince != null
                )
            }
            12 -> {
                viewModel.formVerifierUsecase.verifyMasterParam(
                    content as MasterParam?,
                    viewModel.resourceUsecase.getString(R.string.text_esub_policyholder_work_form_worker_province),
                    viewModel.selectedCity != null
                )
            }
            // Required is false here, and both bounds are 6, which allows one length only; a
            // 5-character entry falls outside them.
            13 -> {
                viewModel.formVerifierUsecase.verifyLength(
                    content as String,
                    viewModel.resourceUsecase.getString(R.string.text_esub_policyholder_work_form_worker_mobile_country_phone_code),
                    false,
                    6,
                    6
                )
            }
            // The area phone code follows selectedKelurahan, an address selection rather than a
            // phone field, so picking that item makes this code mandatory.
            14 -> {
                viewModel.formVerifierUsecase.verifyLength(
                    content as String,
                    viewModel.resourceUsecase.getString(R.string.text_esub_policyholder_work_form_worker_mobile_area_phone_code),
                    viewModel.selectedKelurahan != null,
                    5,
                    5
                )
            }
            15 -> {
                viewModel.formVerifierUsecase.verifyLength(
                    content as String,
                    viewModel.resourceUsecase.getString(R.string.text_esub_policyholder_work_form_worker_mobile_phone_number),
                    false,
                    1,
                    30
                )
            }
            16 -> {
                viewModel.formVerifierUsecase.verifyMasterParam(
                    content as MasterParam?,
                    viewModel.resourceUsecase.getString(R.string.text_esub_policyholder_work_form_worker_postal_code),
                    forceRequired
                )
            }
            // This is the only verifyRange call with a lower bound of 0, while required stays
            // true.
            17 -> {
                viewModel.formVerifierUsecase.verifyRange(
                    content as String,
                    viewModel.resourceUsecase.getString(R.string.text_esub_policyholder_work_form_worker_distribution_channel_number),
                    0,
                    100,
                    true,
                    false
                )
            }
            18 -> {
                viewModel.formVerifierUsecase.verifyMasterParam(
                    content as MasterParam?,
                    viewModel.resourceUsecase.getString(R.string.text_esub_policyholder_work_form_agency_source),
                    forceRequired
                )
            }
            else -> {
                // As the fallback, this branch handles any index outside 0 to 18 as the worker
                // name and casts content to String.
                viewModel.formVerifierUsecase.verifyRange(
                    content as String,
                    viewModel.resourceUsecase.getString(R.string.text_esub_policyholder_work_form_worker_name),
                    1,
                    80,
                    true,
                    false
                )
            }
        }
    }
}
