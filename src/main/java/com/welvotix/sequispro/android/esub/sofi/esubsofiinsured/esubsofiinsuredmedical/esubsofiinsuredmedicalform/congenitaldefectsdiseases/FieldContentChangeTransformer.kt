/*
 * Turns a stream of arbitrary events into congenital-defects-disease screen states. Each event
 * goes to OnFieldContentChangeComposerFunction, and every state in the iterable it returns is
 * emitted, in order, as a separate item.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.congenitaldefectsdiseases

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class FieldContentChangeTransformer : ObservableTransformer<Any, EsubSOFIInsuredMedicalCongenitalDefectsDiseasesState> {

    override fun apply(upstream: Observable<Any>): ObservableSource<EsubSOFIInsuredMedicalCongenitalDefectsDiseasesState> {
        return upstream
            .flatMapIterable(OnFieldContentChangeComposerFunction)
    }
}
