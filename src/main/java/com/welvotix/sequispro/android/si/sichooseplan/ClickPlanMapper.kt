/*
 * Rebuilds the plan rows so that only rows matching the tapped plan code are flagged as selected,
 * and emits them as ShowData.
 */
package com.welvotix.sequispro.android.si.sichooseplan

import io.reactivex.rxjava3.functions.Function

object ClickPlanMapper : Function<SIChoosePlanIntent, Any> {

    override fun apply(srcIntent: SIChoosePlanIntent): Any {

        val intent = srcIntent as SIChoosePlanIntent.ClickPlan

        val updatedData = intent.viewParams.map {
            // Every row with an equal code is selected, so duplicate codes would all be selected.
            val isSelected = it.planCode == intent.planCode
            it.copy(isSelected = isSelected)
        }
        val state = SIChoosePlanState.ShowData(updatedData)
        return listOf(state)
    }
}
