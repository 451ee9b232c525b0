/*
 * Turns any throwable into a one-element list holding an Error state with the text from
 * StringUtil.getErrorMessage.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredaddress

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

object ErrorComposerFunction: Function<Throwable, List<Any>> {
    override fun apply(t: Throwable): List<Any> {
        return listOf<Any>(EsubInsuredAddressState.Error(StringUtil.getErrorMessage(t)))
    }
}
