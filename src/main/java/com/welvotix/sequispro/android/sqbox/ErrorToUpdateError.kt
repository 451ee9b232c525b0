/*
 * Maps a load failure into an UpdateError result for the view model's errorHandler, which applies
 * it through onErrorReturn.
 */
package com.welvotix.sequispro.android.sqbox

import com.welvotix.sequispro.android.core.util.HttpUtil
import io.reactivex.rxjava3.functions.Function

class ErrorToUpdateError private constructor() : Function<Any, SQBoxDetailResult> {
    companion object {
        val instance: ErrorToUpdateError = ErrorToUpdateError()
    }

    /**
     * The error text comes from HttpUtil.toErrorReturn. The singleton holds no state, so one
     * instance serves every stream.
     */
    override fun apply(t: Any): SQBoxDetailResult {
        val errorReturn = HttpUtil.toErrorReturn(t as Throwable)
        return SQBoxDetailResult.UpdateError(error = errorReturn.error)
    }
}
