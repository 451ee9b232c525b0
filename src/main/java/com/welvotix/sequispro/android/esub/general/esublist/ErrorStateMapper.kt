/*
 * Converts any throwable into a one-item list that holds an Error state with the message from
 * StringUtil.getErrorMessage.
 */
package com.welvotix.sequispro.android.esub.general.esublist

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

internal object ErrorStateMapper : Function<Throwable, Any> {

    override fun apply(t: Throwable): Any {
        return listOf(EsubListState.Error(StringUtil.getErrorMessage(t)))
    }
}
