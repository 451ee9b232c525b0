/*
 * Turns a failure into a one-item list holding an Error state with the message
 * StringUtil.getErrorMessage builds from it.
 */
package com.welvotix.sequispro.android.esub.general.esubdetail

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

object ErrorStateMapper : Function<Throwable, List<EsubDetailState>> {
    override fun apply(t: Throwable): List<EsubDetailState> {
        return listOf(EsubDetailState.Error(error = StringUtil.getErrorMessage(t)))
    }
}
