/*
 * Turns any failure reaching the detail stream into a one-item state list holding an Error built
 * by getErrorMessage.
 */
package com.welvotix.sequispro.android.fourbox.detail

import com.welvotix.sequispro.android.core.util.getErrorMessage
import io.reactivex.rxjava3.functions.Function

class ErrorComposerFunction :
    Function<Throwable, List<FourBoxDetailState>> {
    override fun apply(error: Throwable) = listOf(
        FourBoxDetailState.Error(
            error = error.getErrorMessage()
        )
    )
}
