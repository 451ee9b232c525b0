/*
 * Defines the two user actions fed into the view model. Init carries what is needed to build the
 * form, and ClickContinue carries the current fields plus the data needed to submit.
 */
package com.welvotix.sequispro.android.si.siwithdrawalcreate

import com.welvotix.sequispro.android.core.entity.SIWithdrawal
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class SIWithdrawalCreateIntent {

    data class Init(val lastSIWithdrawal: SIWithdrawal?, val listNotAllowedPolicyYear: List<Int>, val siPlanResponse: SIPlanResponse) : SIWithdrawalCreateIntent()
    /**
     * lastListFieldViewParam must hold the current fields, since the composer finds the fields in
     * it by id.
     */
    data class ClickContinue(val siNumber: String, val lastSIWithdrawal: SIWithdrawal?, val lastListFieldViewParam: List<FieldViewParam>) : SIWithdrawalCreateIntent()
}
