/*
 * Wraps any Throwable as a one-element list holding an Error state whose text comes from
 * StringUtil.getErrorMessage.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredindex

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

class EsubInsuredIndexErrorMapper : Function<Throwable, List<EsubInsuredIndexState>> {
    override fun apply(t: Throwable): List<EsubInsuredIndexState> {
        return listOf(
            EsubInsuredIndexState.Error(
                StringUtil.getErrorMessage(t)
            )
        )
    }
}
