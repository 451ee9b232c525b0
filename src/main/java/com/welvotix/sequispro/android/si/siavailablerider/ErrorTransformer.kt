/*
 * Turns any error in a rider state stream into a one-item list holding an Error state with the
 * message from StringUtil, so the stream completes instead of failing.
 */
package com.welvotix.sequispro.android.si.siavailablerider

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class ErrorTransformer : ObservableTransformer<List<SIAvailableRiderState>, List<SIAvailableRiderState>> {
    override fun apply(upstream: Observable<List<SIAvailableRiderState>>): ObservableSource<List<SIAvailableRiderState>> {
        return upstream.onErrorReturn {
            listOf(SIAvailableRiderState.Error(StringUtil.getErrorMessage(it)))
        }
    }
}
