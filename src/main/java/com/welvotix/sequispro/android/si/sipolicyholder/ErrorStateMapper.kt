/*
 * Converts an error caught by errorComposer into one Error state whose message
 * StringUtil.getErrorMessage derives from the throwable, so the failure arrives as a state instead
 * of ending the merged stream.
 */
package com.welvotix.sequispro.android.si.sipolicyholder

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

object ErrorStateMapper: Function<Throwable, List<SIPolicyHolderState>> {
    override fun apply(t: Throwable): List<SIPolicyHolderState> {
        return t.let { errorMsg ->
            listOf(SIPolicyHolderState.Error(StringUtil.getErrorMessage(errorMsg)))
        }
    }
}
