/*
 * Maps every intent through a fresh OnFieldContentChangeMapper, giving one output per input; a
 * non-intent item fails the cast and errors the stream.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.condition

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class OnFieldContentChangeComposer : ObservableTransformer<Any, Any> {

    override fun apply(it: Observable<Any>): ObservableSource<Any> {
        return it.map { OnFieldContentChangeMapper().apply(it as EsubSOFIInsuredMedicalConditionIntent) }
    }
}
