/*
 * Passes state lists through unchanged; if the upstream fails, it emits one list from
 * ErrorComposerFunction in place of the error and completes, so subscribers never see onError.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerselfdata

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class StateCache() : ObservableTransformer<List<EsubPayerSelfDataState>, List<EsubPayerSelfDataState>> {

    /**
     * Every state passes through ErrorComposerFunction, and this transformer adds nothing else.
     */
    override fun apply(subject: Observable<List<EsubPayerSelfDataState>>): ObservableSource<List<EsubPayerSelfDataState>> {
        return subject.onErrorReturn(ErrorComposerFunction)
    }
}
