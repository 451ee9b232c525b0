/*
 * Turns any upstream error into a one-item state list holding an Error state whose text comes from
 * StringUtil.getErrorMessage.
 */
package com.welvotix.sequispro.android.leadbirthday

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

object LeadBirthdayErrorComposer : Function<Throwable, List<LeadBirthdayState>> {
    override fun apply(t: Throwable): List<LeadBirthdayState> {
        return listOf(LeadBirthdayState.Error(StringUtil.getErrorMessage(t)))
    }
}
