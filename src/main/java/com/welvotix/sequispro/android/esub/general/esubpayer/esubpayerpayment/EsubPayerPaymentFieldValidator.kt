/*
 * Runs one field check of the payer payment form, chosen by caseIndex. Each invoke casts the raw
 * field value to the type its rule expects, gets the field label from resourceUsecase and returns
 * the string from the matching formVerifierUsecase call. selectedPayNextCode is read from the view
 * model on every call, so labels and length bounds follow the current choice, not the one at
 * construction.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerpayment

import com.welvotix.sequispro.android.core.entity.MasterParam
import org.joda.time.LocalDate

// Validates a single payment field; caseIndex selects the field rule
class EsubPayerPaymentFieldValidator(private val viewModel: EsubPayerPaymentViewModelImpl,
                                     private val caseIndex: Int) : (Any?) -> String {

    override fun invoke(it: Any?): String {
        // Indices 0 to 7 each pick a rule; any other value, including a negative one, falls
        // through to the date check against LocalDate.now().
        return when (caseIndex) {
            // This cast needs a non-null Boolean, while the MasterParam casts below accept null;
            // the String casts also fail on null, throwing ClassCastException.
            0 -> viewModel.formVerifierUsecase.verifyPresence(viewModel.resourceUsecase.getString(2132017715), it as Boolean)
            1 -> viewModel.formVerifierUsecase.verifyMasterParam(it as MasterParam?, viewModel.resourceUsecase.getString(2132018674), true)
            2 -> {
                // Only an exact match with paynext_cc swaps the label; a null or any other code
                // takes the else label.
                val fieldName = if (viewModel.selectedPayNextCode == "paynext_cc") {
                    viewModel.resourceUsecase.getString(2132017527)
                } else {
                    viewModel.resourceUsecase.getString(2132017187)
                }
                viewModel.formVerifierUsecase.verifyRange(it as String, fieldName, 3, 100, true, false)
            }
            3 -> viewModel.formVerifierUsecase.verifyMasterParam(it as MasterParam?, viewModel.resourceUsecase.getString(2132017383), true)
            4 -> viewModel.formVerifierUsecase.verifyRange(it as String, viewModel.resourceUsecase.getString(2132018543), 3, 100, true, false)
            5 -> {
                val fieldName = if (viewModel.selectedPayNextCode == "paynext_cc") {
                    viewModel.resourceUsecase.getString(2132017528)
                } else {
                    viewModel.resourceUsecase.getString(2132017188)
                }
                // With selectedPayNextCode paynext_cc this passes the bounds 5 and 16; any other
                // code, null included, passes 5 and 19.
                viewModel.formVerifierUsecase.verifyLength(it as String, fieldName, true, 5, if (viewModel.selectedPayNextCode == "paynext_cc") 16 else 19)
            }
            6 -> viewModel.formVerifierUsecase.verifyMasterParam(it as MasterParam?, viewModel.resourceUsecase.getString(2132017186), true)
            7 -> viewModel.formVerifierUsecase.verifyMasterParam(it as MasterParam?, viewModel.resourceUsecase.getString(2132017651), true)
            else -> viewModel.formVerifierUsecase.verifyDate(it as String, viewModel.resourceUsecase.getString(2132017650), true, LocalDate.now())
        }
    }
}
