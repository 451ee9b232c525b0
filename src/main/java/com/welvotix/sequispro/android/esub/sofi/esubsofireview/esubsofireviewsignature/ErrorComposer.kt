/*
 * Maps any Throwable to a list holding one Error state whose text comes from
 * StringUtil.getErrorMessage, so a failure can be shown as ordinary state.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewsignature

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

internal class ErrorComposer : Function<Throwable, List<EsubSOFIReviewSignatureState>> {
    override fun apply(error: Throwable): List<EsubSOFIReviewSignatureState> {
        return listOf(EsubSOFIReviewSignatureState.Error(StringUtil.getErrorMessage(error)))
    }
}
