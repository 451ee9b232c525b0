/*
 * Handles the user confirming a plan change. An empty selected code gives an Error state.
 * Otherwise the form data goes through siUsecase.changePlan, and the returned data drives
 * GoToNextScreen.
 */
package com.welvotix.sequispro.android.si.sichooseplan

import io.reactivex.rxjava3.functions.Function

class ConfirmChangePlanMapper(
    private val viewModel: SIChoosePlanViewModelImpl,
) : Function<SIChoosePlanIntent, Any> {

    override fun apply(srcIntent: SIChoosePlanIntent): Any {

        val intent = srcIntent as SIChoosePlanIntent.ConfirmChangePlan

        val selectedPlanCode = intent.planResponse.planCode ?: ""

        val state = when {
            selectedPlanCode.isEmpty() ->
                SIChoosePlanState.Error(viewModel.resourceUsecase.getString(2132018473))

            else -> {
                // The copied form data already holds the new plan response, and that same response
                // is also passed to changePlan as its own argument.
                val formData = viewModel.siUsecase.changePlan(
                    intent.formData.copy(siPlanResponse = intent.planResponse),
                    intent.planResponse,
                )
                SIChoosePlanState.GoToNextScreen(siFormData = formData)
            }
        }
        return listOf(state)
    }
}
