/*
 * Validates one field of the create/edit lead form. The constructor index picks which
 * formVerifierUsecase check runs and which resource message it gets, and invoke returns whatever
 * String that check yields.
 */
package com.welvotix.sequispro.android.lead.createedit

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterParam

class CreateEditLeadValidator(
    val viewModel: CreateEditLeadViewModelImpl,
    val index: Int
): Function1<Any?, String> {
    /**
     * The target is cast separately in each case. A value of the wrong type, or null for any case
     * except 1, throws instead of returning a message.
     */
    override fun invoke(target: Any?): String =
        when (index) {
            0 -> {
                viewModel.formVerifierUsecase.verifyPattern(
                    target as String, viewModel.resourceUsecase.getString(R.string.error_validation_lead_email)
                )
            }
            1 -> {
                viewModel.formVerifierUsecase.verifyMasterParam(
                    target as MasterParam?, viewModel.resourceUsecase.getString(R.string.error_validation_lead_religion), false
                )
            }
            2 -> {
                viewModel.formVerifierUsecase.verifyRange(
                    target as String, viewModel.resourceUsecase.getString(R.string.error_validation_lead_childbirth), 2, 7, true, false
                )
            }
            3 -> {
                viewModel.formVerifierUsecase.verifyRequired(
                    target as String, viewModel.resourceUsecase.getString(R.string.error_validation_lead_phone), true
                )
            }
            else -> {
                // Any index other than 0 to 3 lands here and calls verifyEquals with the generic
                // required message.
                viewModel.formVerifierUsecase
                    .verifyEquals(target as String, viewModel.resourceUsecase.getString(R.string.error_validation_generic_required))
            }
        }
}
