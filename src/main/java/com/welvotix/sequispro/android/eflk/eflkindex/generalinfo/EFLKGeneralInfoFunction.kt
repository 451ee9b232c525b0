/*
 * Verifies a single general-info form input. Each case casts the input to a String or a
 * MasterParam? and passes it, with an error message resolved through the presenter's
 * resourceUsecase, to the matching formVerifierUsecase check. The verifier's CharSequence is
 * returned unchanged.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.generalinfo

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase

class EFLKGeneralInfoFunction(val presenter: EFLKGeneralInfoPresenterImpl, val caseId: Int): Function1<Any?, CharSequence> {
    // caseId selects which form field the input is verified for
    override fun invoke(input: Any?): CharSequence {
        // caseIds below 0 or above 10 all fall through to the final message.
        return when(caseId) {
            // Case 0 is a range check with bounds 3 and 100 and flags true and false. A null or
            // non-String input throws at the cast before the verifier runs.
            0 -> presenter.formVerifierUsecase.verifyRange(input as String, presenter.resourceUsecase.getString(
                R.string.verifier_age_min_max_reached_error), 3, 100, true, false)
            // The MasterParam cases differ only in their message id. The nullable cast lets an
            // empty selection reach the verifier instead of failing.
            1 -> presenter.formVerifierUsecase.verifyMasterParam(input as MasterParam?, presenter.resourceUsecase.getString(
                2132017962), true)
            2 -> presenter.formVerifierUsecase.verifyMasterParam(input as MasterParam?, presenter.resourceUsecase.getString(
                2132018285), true)
            3 -> presenter.formVerifierUsecase.verifyMasterParam(input as MasterParam?, presenter.resourceUsecase.getString(
                2132018765), true)
            4-> presenter.formVerifierUsecase.verifyMasterParam(input as MasterParam?, presenter.resourceUsecase.getString(
                2132017537), true)
            5 -> presenter.formVerifierUsecase.verifyMasterParam(input as MasterParam?, presenter.resourceUsecase.getString(
                2132018490), true)
            6 -> presenter.formVerifierUsecase.verifyMasterParam(input as MasterParam?, presenter.resourceUsecase.getString(
                2132018090), true)
            7 -> presenter.formVerifierUsecase.verifyMasterParam(input as MasterParam?, presenter.resourceUsecase.getString(
                2132018727), true)
            // Case 8 passes its bounds 1 and 6 after the flag, the reverse of the argument order
            // in verifyRange.
            8 -> presenter.formVerifierUsecase.verifyLength(input as String, presenter.resourceUsecase.getString(
                2132018519), true,1,6)
            9 -> presenter.formVerifierUsecase.verifyMasterParam(input as MasterParam?, presenter.resourceUsecase.getString(
                2132018527), true)
            10 -> presenter.formVerifierUsecase.verifyMasterParam(input as MasterParam?, presenter.resourceUsecase.getString(
                2132018734), true)
            else -> presenter.formVerifierUsecase.verifyMasterParam(input as MasterParam?, presenter.resourceUsecase.getString(
                2132018101), true)
        }
    }
}
