package com.welvotix.sequispro.android.esub.general.esublist

import state.toState
import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

/**
 * Turns any failure into an Error state holding the message from StringUtil.
 */
internal object ErrorStateMapper : Function<Throwable, Any> {

    override fun apply(t: Throwable): Any {
        return EsubListState.Error(message = StringUtil.getErrorMessage(error = t)).toState()
    }
}
