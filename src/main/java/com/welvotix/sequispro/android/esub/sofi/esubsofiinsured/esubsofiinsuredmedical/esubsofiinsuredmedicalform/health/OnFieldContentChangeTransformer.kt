/*
 * Wraps OnFieldContentChangeFunction as a transformer so it can be composed like the other
 * composers. flatMapIterable emits the returned list's elements in order, here one SubmitField per
 * intent.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.health

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class OnFieldContentChangeTransformer :
        ObservableTransformer<EsubSOFIInsuredMedicalHealthIntent, EsubSOFIInsuredMedicalHealthState> {
    override fun apply(observable: Observable<EsubSOFIInsuredMedicalHealthIntent>): ObservableSource<EsubSOFIInsuredMedicalHealthState> {
        return observable.flatMapIterable(OnFieldContentChangeFunction)
    }

}
