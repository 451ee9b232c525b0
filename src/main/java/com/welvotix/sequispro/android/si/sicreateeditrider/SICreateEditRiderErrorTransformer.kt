/*
 * Turns an error from the upstream state stream into one last list built by ErrorComposerFunction,
 * after which the stream completes instead of failing.
 */
package com.welvotix.sequispro.android.si.sicreateeditrider

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class SICreateEditRiderErrorTransformer : ObservableTransformer<List<SICreateEditRiderState>, List<SICreateEditRiderState>> {

    override fun apply(upstream: Observable<List<SICreateEditRiderState>>): ObservableSource<List<SICreateEditRiderState>> =
        upstream.onErrorReturn(ErrorComposerFunction)
}
