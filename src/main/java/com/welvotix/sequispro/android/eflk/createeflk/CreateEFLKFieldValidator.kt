/*
 * Checks one form value and returns the string produced by the presenter's formVerifierUsecase.
 * The type given at construction picks the check and the label string from the presenter's
 * context. Type 1 takes a nullable MasterParam. Types 0, 2, 3, 4 and any other type take a String.
 */
package com.welvotix.sequispro.android.eflk.createeflk

import com.welvotix.sequispro.android.core.entity.MasterParam

// Validates one field of the create EFLK form; [type] selects the field.
class CreateEFLKFieldValidator(
    val presenter: CreateEFLKPresenterImpl,
    val type: Int
) : (Any?) -> String {

    override fun invoke(value: Any?): String {
        return when (type) {
            0 -> {
                // A null or non-String value makes this unchecked cast throw, and the same holds
                // for the other String branches.
                val s = value as String
                presenter.formVerifierUsecase.verifyRange(s, presenter.context.getString(2132017949), 3, 100, true, false)
            }
            1 -> {
                val param = value as MasterParam?
                presenter.formVerifierUsecase.verifyMasterParam(param, presenter.context.getString(2132017962), true)
            }
            2 -> {
                val s = value as String
                presenter.formVerifierUsecase.verifyLength(s, presenter.context.getString(2132017747), true, 16, 16)
            }
            3 -> {
                val s = value as String
                presenter.formVerifierUsecase.verifyLength(s, presenter.context.getString(2132017981), true, 9, 15)
            }
            4 -> {
                val s = value as String
                // This differs from type 3 only in the boolean argument and the label string.
                presenter.formVerifierUsecase.verifyLength(s, presenter.context.getString(2132019131), false, 9, 15)
            }
            else -> {
                val s = value as String
                presenter.formVerifierUsecase.verifyFormat(s, presenter.context.getString(2132018636), true)
            }
        }
    }
}
