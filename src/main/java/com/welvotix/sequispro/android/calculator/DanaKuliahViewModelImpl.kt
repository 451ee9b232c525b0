package com.welvotix.sequispro.android.calculator

import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

class DanaKuliahViewModelImpl : ViewModel(), DanaKuliahViewModel {
    /**
     * Public so callers outside the view model can push intents into it.
     */
    val intentSubject = PublishRelay.create<DanaKuliahIntent>()

    fun acceptIntent(intent: DanaKuliahIntent) = intentSubject.accept(intent)

    /**
     * Folds every intent into the state, starting from the empty state, which is emitted first.
     */
    fun listen(): Observable<DanaKuliahState> = intentSubject.scan(DanaKuliahState(), DanaKuliahStateReducer())
}
