/*
 * Validates one field of the recruitment registration form, picking the rule from type: 1 is full
 * name, 2 is phone number, 0 is city and any other value is zone. Each branch passes that field's
 * localized title to the presenter's form verifier and returns the verifier's string unchanged.
 */
package com.welvotix.sequispro.android.registererecruitment

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterParam

class RegisterERecruitmentCallback(val presenter: RegisterERecruitmentPresenterImpl, val type: Int): Function1<Any?, String> {

    override fun invoke(value: Any?): String = when (type) {
        1 -> {
            // The unchecked cast throws ClassCastException if a type 1 or 2 callback is given
            // anything but a String, null included.
            val valueStr = value as String
            // The full name is checked against the bounds 3 and 100.
            presenter.formVerifierUsecase.verifyRange(valueStr, presenter.resourceUsecase.getString(R.string.title_full_name), 3, 100, true, false)
        }
        2 -> {
            val valueStr = value as String
            // The phone number is checked by length, with 8 and 14 as the bounds.
            presenter.formVerifierUsecase.verifyLength(valueStr, presenter.resourceUsecase.getString(R.string.title_phone_number), true, 8, 14)
        }
        0 -> {
            // Casting to MasterParam? lets an unselected null value reach the verifier instead of
            // throwing.
            presenter.formVerifierUsecase.verifyMasterParam(value as MasterParam?, presenter.resourceUsecase.getString(R.string.title_city), true)
        }
        else -> {
            presenter.formVerifierUsecase.verifyMasterParam(value as MasterParam?, presenter.resourceUsecase.getString(R.string.title_zone), true)
        }
    }


}
