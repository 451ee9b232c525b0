package com.welvotix.sequispro.android.esub.general.esubdetail

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubDetailErrorComposer :
    ObservableTransformer<List<EsubDetailState>, List<EsubDetailState>> {
    override fun apply(
        source: Observable<List<EsubDetailState>>
    ): ObservableSource<List<EsubDetailState>> {
        // An upstream error becomes the ErrorStateMapper value, then the stream completes; no later
        // items arrive.
        return source.onErrorReturn(ErrorStateMapper)
    }
}
