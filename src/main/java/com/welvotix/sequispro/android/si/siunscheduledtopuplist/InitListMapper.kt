/*
 * Converts the first fetch into view entities and records them as original data before showing
 * them.
 */
package com.welvotix.sequispro.android.si.siunscheduledtopuplist

import com.welvotix.sequispro.android.core.entity.GetSIUnscheduledTopUpResponse
import io.reactivex.rxjava3.functions.Function

internal class InitListMapper(val viewModel: SIUnscheduledTopUpViewModelImpl) :
    Function<Any, Any> {
    override fun apply(t: Any): Any {
        val unscheduledTopUps = t as List<GetSIUnscheduledTopUpResponse.UnscheduledTopUp>
        return unscheduledTopUps.map {
            viewModel.toSIUnscheduledTopUp(it)
        }.run {
            // Emits SetOriginalData, ShowData and, only for an empty list, ShowEmpty, so an empty
            // fetch yields all three states and a non-empty one yields two.
            arrayOf(
                SIUnscheduledTopUpState.SetOriginalData(this),
                SIUnscheduledTopUpState.ShowData(this),
                if (this.isEmpty()) SIUnscheduledTopUpState.ShowEmpty else null
            ).filterNotNull()
        }
    }
}
