/*
 * Converts refetched top-ups to view entities as display states; unlike InitListMapper it sends no
 * SetOriginalData.
 */
package com.welvotix.sequispro.android.si.siunscheduledtopuplist

import com.welvotix.sequispro.android.core.entity.GetSIUnscheduledTopUpResponse
import io.reactivex.rxjava3.functions.Function

internal class DeleteListMapper(val viewModel: SIUnscheduledTopUpViewModelImpl) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val unscheduledTopUps = t as List<GetSIUnscheduledTopUpResponse.UnscheduledTopUp>
        return unscheduledTopUps.map { viewModel.toSIUnscheduledTopUp(it) }
            .run {
                // filterNotNull drops the null slot, so an empty list gives [ShowData([]),
                // ShowEmpty] and a non-empty one gives only [ShowData].
                arrayOf(
                    SIUnscheduledTopUpState.ShowData(this),
                    if (this.isEmpty()) SIUnscheduledTopUpState.ShowEmpty else null
                ).filterNotNull()
            }
    }
}
