/*
 * Wraps a failure as one error state, with its message taken from the throwable by StringUtil,
 * inside the list form the other composers emit.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredfamilylist

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

internal object ErrorComposer : Function<Throwable, Any> {
    override fun apply(error: Throwable): Any {
        return listOf(EsubInsuredFamilyListState.Error(StringUtil.getErrorMessage(error)))
    }
}
