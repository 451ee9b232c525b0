/*
 * Verifies an object against content for one of two form fields: caseId picks the error message,
 * and the presenter's verifyObject does the check.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.generalinfo

class EFLKGeneralInfoContentFunction(val presenter: EFLKGeneralInfoPresenterImpl, val caseId: Int): Function2<String?, Any?, CharSequence?> {
    override fun invoke(content: String?, input: Any?): CharSequence? {
        // caseId 0 takes the first message; every other value, including negatives, takes the
        // second.
        return when(caseId) {
            0 -> return presenter.formVerifierUsecase.verifyObject(content, presenter.resourceUsecase.getString(
                2132017396), input, true)
            else -> return presenter.formVerifierUsecase.verifyObject(content, presenter.resourceUsecase.getString(
                2132017395), input, true)
        }
    }
}
