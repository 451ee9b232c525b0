/*
 * Validates one form value and returns the verifier's result string, with kind selecting the
 * formVerifierUsecase method, the label read through resourceUsecase, and the bounds or flags.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerselfdata

import com.welvotix.sequispro.android.core.entity.MasterParam

class FieldChangeListener(
    val viewModel: EsubPayerSelfDataViewModelImpl,
    val kind: Int
) : (Any?) -> String {
    /**
     * value is cast by kind: Boolean for 15, MasterParam? for 0, 3, 4, 5, 8 and 12, and String for
     * the rest, so a value of another type, or null where a String or Boolean is expected, throws.
     */
    override fun invoke(value: Any?): String {
        return when(kind) {
            15 -> viewModel.formVerifierUsecase.verifyPresence(viewModel.resourceUsecase.getString(R.string.general_terms_and_conditions), value as Boolean)
            // All six master-param kinds pass true as the last argument and differ only in label.
            12 -> viewModel.formVerifierUsecase.verifyMasterParam(value as MasterParam?, viewModel.resourceUsecase.getString(R.string.label_esub_bca_payer_identity_type), true)
            0 -> viewModel.formVerifierUsecase.verifyMasterParam(value as MasterParam?, viewModel.resourceUsecase.getString(R.string.label_esub_field_gender), true)
            5 -> viewModel.formVerifierUsecase.verifyMasterParam(value as MasterParam?, viewModel.resourceUsecase.getString(R.string.label_esub_bca_payer_identity_country), true)
            3 -> viewModel.formVerifierUsecase.verifyMasterParam(value as MasterParam?, viewModel.resourceUsecase.getString(R.string.label_esub_field_religion), true)
            4 -> viewModel.formVerifierUsecase.verifyMasterParam(value as MasterParam?, viewModel.resourceUsecase.getString(R.string.label_esub_field_marriage_status), true)
            8 -> viewModel.formVerifierUsecase.verifyMasterParam(value as MasterParam?, viewModel.resourceUsecase.getString(R.string.label_esub_field_education_text), true)
            1 -> viewModel.formVerifierUsecase.verifyFormat(value as String, viewModel.resourceUsecase.getString(R.string.label_esub_bca_payer_email), true)
            // Kinds 14 and 17 share length bounds 5 and 14 and differ only in label; kinds 16 and
            // 17 read their label from the same resource id.
            14 -> viewModel.formVerifierUsecase.verifyLength(value as String, viewModel.resourceUsecase.getString(R.string.label_esub_field_id_number), false, 5, 14)
            17 -> viewModel.formVerifierUsecase.verifyLength(value as String, viewModel.resourceUsecase.getString(2132019131), false, 5, 14)
            // Range bounds by kind: 13 and 16 use 2 to 7, 10 and 11 use 3 to 50, and 6, 7 and 2
            // use 3 to 100, with their two trailing flags differing.
            10 -> viewModel.formVerifierUsecase.verifyRange(value as String, viewModel.resourceUsecase.getString(R.string.label_esub_field_occupation), 3, 50, true, false)
            11 -> viewModel.formVerifierUsecase.verifyRange(value as String, viewModel.resourceUsecase.getString(R.string.label_esub_field_nationality_number), 3, 50, true, false)
            // Kind 9 passes 16 as both bounds.
            9 -> viewModel.formVerifierUsecase.verifyLength(value as String, viewModel.resourceUsecase.getString(R.string.label_esub_bca_payer_identity_npwp), false, 16, 16)
            13 -> viewModel.formVerifierUsecase.verifyRange(value as String, viewModel.resourceUsecase.getString(R.string.label_esub_country_code), 2, 7, true, false)
            16 -> viewModel.formVerifierUsecase.verifyRange(value as String, viewModel.resourceUsecase.getString(2132019131), 2, 7, true, false)
            6 -> viewModel.formVerifierUsecase.verifyRange(value as String, viewModel.resourceUsecase.getString(R.string.label_esub_bca_payer_name), 3, 100, true, false)
            7 -> viewModel.formVerifierUsecase.verifyRange(value as String, viewModel.resourceUsecase.getString(R.string.label_esub_bank_account_name), 3, 100, true, true)
            // Any kind not listed, such as a negative value or one above 17, falls through to the
            // birthdate length check with bounds 1 and 30.
            2 -> viewModel.formVerifierUsecase.verifyRange(value as String, viewModel.resourceUsecase.getString(R.string.label_esub_field_birth_place), 3, 100, false, true)
            else -> viewModel.formVerifierUsecase.verifyLength(value as String, viewModel.resourceUsecase.getString(R.string.label_esub_field_birthdate), true, 1, 30)
        }
    }
}
