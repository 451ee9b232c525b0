/*
 * Passes every item the upstream observable emits through the shared ErrorComposerMapper instance
 * and returns the mapped stream.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubSOFIInsuredMedicalFormErrorComposer : ObservableTransformer<Any, Any> {

    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return upstream.map(ErrorComposerMapper.instance)
    }
}
