/*
 * Maps reloaded top-ups to view entities and returns ShowData, plus ShowEmpty when the list is
 * empty, with no SetOriginalData.
 */
package com.welvotix.sequispro.android.si.siunscheduledtopuplist

import com.welvotix.sequispro.android.core.entity.GetSIUnscheduledTopUpResponse
import io.reactivex.rxjava3.functions.Function

internal class ReloadListMapper(val viewModel: SIUnscheduledTopUpViewModelImpl) :
    Function<Any, Any> {
    override fun apply(t: Any): Any {
        val unscheduledTopUps = t as List<GetSIUnscheduledTopUpResponse.UnscheduledTopUp>
        return unscheduledTopUps.map {
            viewModel.toSIUnscheduledTopUp(it)
        }.run {
            // For example, a reload returning two items gives [ShowData(two items)], and a reload
            // returning none gives [ShowData([]), ShowEmpty].
            arrayOf(
                SIUnscheduledTopUpState.ShowData(this),
                if (this.isEmpty()) SIUnscheduledTopUpState.ShowEmpty else null
            ).filterNotNull()
        }
    }
}
