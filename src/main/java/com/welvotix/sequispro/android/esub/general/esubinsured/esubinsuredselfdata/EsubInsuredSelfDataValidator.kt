/*
 * Checks one form value by a rule chosen by ruleIndex. It calls the view model's form verifier
 * with a localized message fetched through its resource use case and returns the verifier's String
 * result. Each instance is bound to one rule, so it can be handed out as a plain (Any?) -> String
 * function.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredselfdata

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterParam

class EsubInsuredSelfDataValidator(
    private val viewModel: EsubInsuredSelfDataViewModelImpl,
    private val ruleIndex: Int
) : (Any?) -> String {

    override fun invoke(value: Any?): String {
        // Rules 0, 1, 2 and 5, and any index outside 0 to 14 (negatives included), check a
        // MasterParam. That cast is nullable, so null reaches the verifier. Every other rule casts
        // to a non-null String, so a null or non-String value throws instead of returning a
        // message.
        return when (ruleIndex) {
            0 -> viewModel.formVerifierUsecase.verifyMasterParam((value as MasterParam?), viewModel.resourceUsecase.getString(R.string.esub_home_verification_policy_holder_filter_nationality_missing), true)
            1 -> viewModel.formVerifierUsecase.verifyMasterParam((value as MasterParam?), viewModel.resourceUsecase.getString(R.string.esub_home_verification_policy_holder_filter_religion_missing), true)
            2 -> viewModel.formVerifierUsecase.verifyMasterParam((value as MasterParam?), viewModel.resourceUsecase.getString(R.string.esub_insured_self_data_verification_name_on_id_card_missing), true)
            // verifyRange gets the bounds 3 and 100 here. Rules 4 and 14 use the same bounds and
            // differ only in the two trailing flags and the message.
            3 -> viewModel.formVerifierUsecase.verifyRange(value as String, viewModel.resourceUsecase.getString(R.string.error_field_range), 3, 100, true, false)
            4 -> viewModel.formVerifierUsecase.verifyRange(value as String, viewModel.resourceUsecase.getString(R.string.employee_data_verification_name_on_id_card_length_invalid), 3, 100, false, true)
            5 -> viewModel.formVerifierUsecase.verifyMasterParam((value as MasterParam?), viewModel.resourceUsecase.getString(R.string.esub_home_verification_id_type_missing), true)
            // Both numeric limits are 16, so this rule admits a single length.
            6 -> viewModel.formVerifierUsecase.verifyLength(value as String, viewModel.resourceUsecase.getString(R.string.esub_insured_self_data_verification_id_number_length_invalid), true, 16, 16)
            7 -> viewModel.formVerifierUsecase.verifyRange(value as String, viewModel.resourceUsecase.getString(R.string.esub_insured_relation_father_name_field_error_invalid_length), 3, 50, true, false)
            8 -> viewModel.formVerifierUsecase.verifyRange(value as String, viewModel.resourceUsecase.getString(R.string.esub_insured_relation_identifier_validation_name_length), 3, 50, true, false)
            9 -> viewModel.formVerifierUsecase.verifyMasterParam((value as MasterParam?), viewModel.resourceUsecase.getString(R.string.beneficiary_data_verification_relation_missing), true)
            // This range is 2 to 7 with both flags false, unlike the name rules above.
            10 -> viewModel.formVerifierUsecase.verifyRange(value as String, viewModel.resourceUsecase.getString(R.string.beneficiary_data_verification_percentage_missing), 2, 7, false, false)
            11 -> viewModel.formVerifierUsecase.verifyLength(value as String, viewModel.resourceUsecase.getString(R.string.employee_data_verification_direct_phone_length_invalid), false, 5, 14)
            12 -> viewModel.formVerifierUsecase.verifyLength(value as String, viewModel.resourceUsecase.getString(R.string.employee_data_verification_email_length_invalid), false, 1, 30)
            // Length (rule 12) and format (rule 13) are separate rules, so each check needs its
            // own validator instance.
            13 -> viewModel.formVerifierUsecase.verifyFormat(value as String, viewModel.resourceUsecase.getString(R.string.employee_data_verification_email_format_invalid), false)
            14 -> viewModel.formVerifierUsecase.verifyRange(value as String, viewModel.resourceUsecase.getString(R.string.esub_insured_self_data_verification_id_card_name_length_invalid), 3, 100, true, true)
            else -> viewModel.formVerifierUsecase.verifyMasterParam((value as MasterParam?), viewModel.resourceUsecase.getString(R.string.esub_insured_self_data_verification_id_type_missing), true)
        }
    }
}
