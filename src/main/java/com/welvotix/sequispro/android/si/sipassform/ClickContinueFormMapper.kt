/*
 * Wraps the submit result in a GoToNextScreen state whose form is a copy of the submitted form
 * with that result set.
 */
package com.welvotix.sequispro.android.si.sipassform

import com.welvotix.sequispro.android.core.entity.SIFormData
import io.reactivex.rxjava3.functions.Function

internal class ClickContinueFormMapper(private val form: SIFormData.SIPassForm) : Function<SIFormData.SIPassForm.Result, Any> {
    override fun apply(value: SIFormData.SIPassForm.Result) = listOf(SIPassFormState.GoToNextScreen(siPassForm = form.copy(result = value)))
}
