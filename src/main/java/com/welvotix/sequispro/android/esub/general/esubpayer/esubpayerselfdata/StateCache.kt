package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerselfdata

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class StateCache() : ObservableTransformer<EsubPayerSelfDataState, EsubPayerSelfDataState> {

    /**
     * Every state passes through ErrorComposer.instance, and this transformer adds nothing else.
     */
    override fun a(subject: Observable<EsubPayerSelfDataState>): ObservableSource<EsubPayerSelfDataState> {
        return subject.o(ErrorComposer.instance)
    }
}
