/*
 * Wraps a thrown error as a single Error state carrying the message StringUtil.getErrorMessage
 * derives from it.
 */
package com.welvotix.sequispro.android.lead.leadlist

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

internal class ErrorStateMapper : Function<Throwable, List<LeadListState>> {
    override fun apply(throwable: Throwable): List<LeadListState> = listOf(LeadListState.Error(StringUtil.getErrorMessage(throwable)))
}
