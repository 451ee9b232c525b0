/*
 * Maps any ResetNextAction intent to FinishResetNextAction, which clears the action in state.
 */
package com.welvotix.sequispro.android.newlead.basicinfo

import io.reactivex.rxjava3.functions.Function

object ResetNextActionMapper : Function<NewLeadBasicInfoIntent, NewLeadBasicInfoResult> {
    override fun apply(t: NewLeadBasicInfoIntent): NewLeadBasicInfoResult {
        return NewLeadBasicInfoResult.FinishResetNextAction
    }
}
