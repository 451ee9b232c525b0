/*
 * Maps each ResetNextAction intent to FinishResetNextAction, which clears only nextActions in the
 * reducer.
 */
package com.welvotix.sequispro.android.newmain.newhome

import io.reactivex.rxjava3.functions.Function

object NewHomeViewModelImplResetNextActionMapper : Function<NewHomeIntent.ResetNextAction, NewHomeResult> {
    override fun apply(t: NewHomeIntent.ResetNextAction): NewHomeResult {
        return NewHomeResult.FinishResetNextAction
    }
}
