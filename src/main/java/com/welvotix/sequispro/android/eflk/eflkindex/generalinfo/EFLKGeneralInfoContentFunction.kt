package com.welvotix.sequispro.android.eflk.eflkindex.generalinfo

class EFLKGeneralInfoContentFunction(val presenter: EFLKGeneralInfoPresenterImpl, val caseId: Int): Function2<String, Any?, Any?> {
    override fun invoke(content: String, input: Any?): Any? {
        // caseId 0 has its own error text, and every other id shares the else message. content and
        // input go to verifyObject unchanged.
        return when(caseId) {
            0 -> return presenter.formVerifierUsecase.verifyObject(content, presenter.resourceUsecase.getString(
                2132017396), input, true)
            else -> return presenter.formVerifierUsecase.verifyObject(content, presenter.resourceUsecase.getString(
                2132017395), input, true)
        }
    }
}
