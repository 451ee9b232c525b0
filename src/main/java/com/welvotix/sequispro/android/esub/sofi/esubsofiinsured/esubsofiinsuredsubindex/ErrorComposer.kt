/*
 * Maps a Throwable to a one-element list holding an Error state whose text comes from
 * StringUtil.getErrorMessage.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredsubindex

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

internal class ErrorComposer : Function<Throwable, Any> {
    override fun apply(t: Throwable): Any {
        return listOf(EsubSOFIInsuredSubIndexState.Error(StringUtil.getErrorMessage(t)))
    }
}
