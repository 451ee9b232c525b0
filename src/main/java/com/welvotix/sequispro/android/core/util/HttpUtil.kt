package com.welvotix.sequispro.android.core.util

import com.welvotix.sequispro.android.core.server.contract.ErrorReturn

object HttpUtil {
    /**
     * Only message is passed to ErrorReturn, taken from StringUtil.getErrorMessage.
     */
    fun toErrorReturn(error: Throwable): ErrorReturn {
        return ErrorReturn(
            message = StringUtil.getErrorMessage(error)
        )
    }
}
