/*
 * Maps any throwable into a single Error state carrying StringUtil.getErrorMessage's text;
 * errorComposer applies it through onErrorReturn.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredwork

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

internal object ErrorFunction : Function<Throwable, List<EsubInsuredWorkState>> {
    override fun apply(t: Throwable): List<EsubInsuredWorkState> {
        return listOf(
            EsubInsuredWorkState.Error(
                error = StringUtil.getErrorMessage(throwable = t)
            )
        )
    }
}
