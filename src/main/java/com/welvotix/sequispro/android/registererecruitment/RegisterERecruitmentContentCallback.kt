/*
 * Works like the single-value field callback but passes both content and value to verifyObject.
 * Type 0 selects one title string and every other type selects the other.
 */
package com.welvotix.sequispro.android.registererecruitment

class RegisterERecruitmentContentCallback(val presenter: RegisterERecruitmentPresenterImpl, val type: Int): Function2<String?, Any?, String> {

    override fun invoke(content: String?, value: Any?): String = when (type) {
        0 -> {
            presenter.formVerifierUsecase.verifyObject(content, presenter.resourceUsecase.getString(2132018701), value, true)
        }
        else -> {
            presenter.formVerifierUsecase.verifyObject(content, presenter.resourceUsecase.getString(2132017563), value, true)
        }
    }


}
