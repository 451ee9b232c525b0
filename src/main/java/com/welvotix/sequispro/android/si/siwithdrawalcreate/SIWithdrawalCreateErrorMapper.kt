/*
 * Maps a throwable to a one-item list holding an Error state with text from
 * StringUtil.getErrorMessage. This matches the list shape of the other state emissions.
 */
package com.welvotix.sequispro.android.si.siwithdrawalcreate

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

internal object SIWithdrawalCreateErrorMapper : Function<Throwable, Any> {
    override fun apply(error: Throwable): Any {
        return listOf(SIWithdrawalCreateState.Error(StringUtil.getErrorMessage(error)))
    }
}
