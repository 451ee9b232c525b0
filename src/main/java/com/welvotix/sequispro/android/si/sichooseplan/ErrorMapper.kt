/*
 * Turns any throwable reaching the intent stream into an Error state that carries the message
 * StringUtil derives, wrapped in a list.
 */
package com.welvotix.sequispro.android.si.sichooseplan

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

object ErrorMapper : Function<Throwable, Any> {

    override fun apply(e: Throwable): Any {
        val state = SIChoosePlanState.Error(StringUtil.getErrorMessage(e))
        return listOf(state)
    }
}
