/*
 * Defines the two intents the view model accepts. Init carries what InitComposer needs to build
 * the form. ClickContinue carries the current fields along with the SI number and previous top-up,
 * which ClickContinueComposer uses to delete before it creates.
 */
package com.welvotix.sequispro.android.si.siunscheduledtopupcreate

import com.welvotix.sequispro.android.core.entity.SIUnscheduledTopUp
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class SIUnscheduledTopUpCreateIntent {
    data class Init(
        val lastSIUnscheduledTopUp: SIUnscheduledTopUp?,
        val listNotAllowedPolicyYear: List<Int>,
        val siPlanResponse: SIPlanResponse,
    ) : SIUnscheduledTopUpCreateIntent()

    data class ClickContinue(
        val siNumber: String,
        val lastSIUnscheduledTopUp: SIUnscheduledTopUp?,
        val lastListFieldViewParam: List<FieldViewParam>,
    ) : SIUnscheduledTopUpCreateIntent()
}
