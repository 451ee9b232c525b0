/*
 * Maps a Throwable to an Error result carrying the text from StringUtil.getErrorMessage, so a
 * failed reload reaches the state fold as a value.
 */
package com.welvotix.sequispro.android.fourboxplus.detail

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

object ErrorResultFunction : Function<Throwable, FourBoxPlusDetailResult> {
    override fun apply(t: Throwable): FourBoxPlusDetailResult {
        return FourBoxPlusDetailResult.Error(StringUtil.getErrorMessage(t))
    }
}
