/*
 * Converts a Throwable into a one-element list holding an Error state whose message comes from
 * StringUtil.getErrorMessage.
 */
package com.welvotix.sequispro.android.esub.general.esubreview.esubreviewsignature

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

internal class ErrorComposer : Function<Throwable, Any> {
    override fun apply(t: Throwable): Any =
        listOf(EsubReviewSignatureState.Error(StringUtil.getErrorMessage(t)))
}
