/*
 * Turns a ClickBack intent into one GoBack state whose form data carries the intent's plan
 * response, wrapped in a one-item list.
 */
package com.welvotix.sequispro.android.si.sichooseplan

import io.reactivex.rxjava3.functions.Function

object ClickBackMapper : Function<SIChoosePlanIntent, Any> {

    override fun apply(srcIntent: SIChoosePlanIntent): Any {

        val intent = srcIntent as SIChoosePlanIntent.ClickBack

        val state = SIChoosePlanState.GoBack(
            siFormData = intent.formData.copy(siPlanResponse = intent.planResponse),
        )
        return listOf(state)
    }
}
