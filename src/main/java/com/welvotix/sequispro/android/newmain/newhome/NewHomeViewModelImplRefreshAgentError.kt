/*
 * Maps any failure to ErrorRefreshAgent; the throwable's message is dropped.
 */
package com.welvotix.sequispro.android.newmain.newhome

import io.reactivex.rxjava3.functions.Function

object NewHomeViewModelImplRefreshAgentError : Function<Throwable, NewHomeResult> {
    override fun apply(t: Throwable): NewHomeResult {
        return NewHomeResult.ErrorRefreshAgent
    }
}
