/*
 * Decides where pressing next on the plan list leads by comparing the chosen plan code with the
 * codes already held in the form data, and emits the single resulting state in a list.
 */
package com.welvotix.sequispro.android.si.sichooseplan

import io.reactivex.rxjava3.functions.Function

class ClickNextMapper(
    private val viewModel: SIChoosePlanViewModelImpl,
) : Function<SIChoosePlanIntent, Any> {

    override fun apply(srcIntent: SIChoosePlanIntent): Any {

        val intent = srcIntent as SIChoosePlanIntent.ClickNext

        val selectedPlanCode = intent.planResponse.planCode ?: ""
        var defaultPlanCode = intent.formData.siPlanResponse?.planCode ?: ""
        val previousPlanCode = intent.formData.planCode ?: ""
        // A previously saved plan takes precedence over the plan currently in the form
        if (previousPlanCode.isNotEmpty()) {
            // A saved code replaces the default, so the dialog branch below compares against the
            // saved plan when one exists.
            defaultPlanCode = previousPlanCode
        }

        // Branch order matters. With selected "A" and previous "A", the result is FinishSelf. With
        // previous empty and default "B", it is ShowConfirmDialog. With previous and default both
        // empty, it is GoToNextScreen.
        val state = when {
            selectedPlanCode.isEmpty() ->
                SIChoosePlanState.Error(viewModel.resourceUsecase.getString(2132018473))

            previousPlanCode.isNotEmpty() && selectedPlanCode == previousPlanCode ->
                SIChoosePlanState.FinishSelf

            defaultPlanCode.isNotEmpty() && selectedPlanCode != defaultPlanCode ->
                SIChoosePlanState.ShowConfirmDialog

            else -> {
                SIChoosePlanState.GoToNextScreen(
                    siFormData = intent.formData.copy(siPlanResponse = intent.planResponse),
                )
            }
        }
        return listOf(state)
    }
}
