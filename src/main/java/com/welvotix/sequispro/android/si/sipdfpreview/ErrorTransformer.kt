/*
 * Replaces an upstream error in a stream of preview-state lists with one final list holding a
 * single Error state built from the throwable's message, so subscribers receive a state instead of
 * an error.
 */
package com.welvotix.sequispro.android.si.sipdfpreview

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class ErrorTransformer : ObservableTransformer<List<SIPdfPreviewState>, List<SIPdfPreviewState>> {

    override fun apply(observables: Observable<List<SIPdfPreviewState>>): ObservableSource<List<SIPdfPreviewState>> =
        observables.onErrorReturn {
            listOf(
                SIPdfPreviewState.Error(
                    StringUtil.getErrorMessage(it),
                ),
            )
        }
}
