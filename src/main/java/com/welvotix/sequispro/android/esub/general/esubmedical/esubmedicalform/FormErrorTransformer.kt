/*
 * Turns a failure in the intent stream into a normal result built by ErrorComposer, so the error
 * reaches the screen as a result.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class FormErrorTransformer : ObservableTransformer<EsubMedicalFormIntent, EsubMedicalFormIntentResult> {
    override fun apply(upstream: Observable<EsubMedicalFormIntent>): ObservableSource<EsubMedicalFormIntentResult> {
        // Once the error result is emitted the stream completes, so later intents are not
        // processed.
        return upstream.onErrorReturn(ErrorComposer)
    }

}
