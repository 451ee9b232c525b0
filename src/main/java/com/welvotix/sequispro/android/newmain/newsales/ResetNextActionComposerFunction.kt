/*
 * Maps ResetNextAction straight to FinishResetNextAction with no I/O. The reducer then empties
 * listNextAction while the screen shows DisplayAll.
 */
package com.welvotix.sequispro.android.newmain.newsales

import io.reactivex.rxjava3.functions.Function

internal object ResetNextActionComposerFunction : Function<NewSalesIntent.ResetNextAction, NewSalesResult> {
    override fun apply(intent: NewSalesIntent.ResetNextAction): NewSalesResult {
        return NewSalesResult.FinishResetNextAction
    }
}
