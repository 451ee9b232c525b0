/*
 * Handles a failed plan load by logging the derived message through Timber and emitting the
 * generic ServerError state rather than showing the message to the user.
 */
package com.welvotix.sequispro.android.si.sichooseplan

import timber.log.Timber

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

object ReloadErrorMapper : Function<Throwable, Any> {

    override fun apply(e: Throwable): Any {
        val error = StringUtil.getErrorMessage(e)
        Timber.e("error=$error")

        val state: SIChoosePlanState = SIChoosePlanState.ServerError
        return listOf(state)
    }
}
