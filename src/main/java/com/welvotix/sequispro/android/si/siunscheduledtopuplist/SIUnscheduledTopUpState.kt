/*
 * States the top-up list screen renders. These are loading, a list to show, a baseline list to
 * keep, an empty result, an error message, and a request to leave carrying an integer result.
 */
package com.welvotix.sequispro.android.si.siunscheduledtopuplist

import com.welvotix.sequispro.android.core.entity.SIUnscheduledTopUp

sealed class SIUnscheduledTopUpState {
    object Loading : SIUnscheduledTopUpState()

    data class ShowData(val listSIUnscheduledTopUp: List<SIUnscheduledTopUp>) : SIUnscheduledTopUpState()
    data class SetOriginalData(val listSIUnscheduledTopUp: List<SIUnscheduledTopUp>) : SIUnscheduledTopUpState()

    object ShowEmpty : SIUnscheduledTopUpState()
    data class Error(val error: String) : SIUnscheduledTopUpState()

    data class GoBack(val result: Int) : SIUnscheduledTopUpState()
}
