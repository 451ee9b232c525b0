package com.welvotix.sequispro.android.core.util

import com.welvotix.sequispro.android.core.server.contract.ErrorReturn

object HttpUtil {
    /**
     * Only error is passed to ErrorReturn, taken from StringUtil.getErrorMessage.
     */
    fun toErrorReturn(error: Throwable): ErrorReturn {
        return ErrorReturn(
            error = StringUtil.getErrorMessage(error)
        )
    }
}

fun Throwable.toErrorReturn(): ErrorReturn = HttpUtil.toErrorReturn(this)
