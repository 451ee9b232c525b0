/*
 * Converts any stream failure into an UpdateError holding only the error text that
 * HttpUtil.toErrorReturn derives from the throwable.
 */
package com.welvotix.sequispro.android.sqbox

import com.welvotix.sequispro.android.core.util.HttpUtil
import io.reactivex.rxjava3.functions.Function

internal object SQBoxErrorHandlerFunction : Function<Throwable,SQBoxResult> {
    override fun apply(thr: Throwable): SQBoxResult {
        val errorReturn = HttpUtil.toErrorReturn(thr)
        return SQBoxResult.UpdateError(errorReturn.error)
    }

}
