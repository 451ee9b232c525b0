/*
 * Maps any failure to ErrorRefreshActiveLead and ignores the throwable, so the section shows its
 * retry state.
 */
package com.welvotix.sequispro.android.newmain.newhome

import io.reactivex.rxjava3.functions.Function

object NewHomeViewModelImplRefreshActiveLeadError : Function<Throwable, NewHomeResult> {
    override fun apply(t: Throwable): NewHomeResult {
        return NewHomeResult.ErrorRefreshActiveLead
    }
}
