/*
 * Handles a field edit by emitting a SubmitField state with a fresh shallow copy of the intent's
 * last field list. The copy lets the emitted list be a different instance from the one the view
 * sent.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.heavysmoker

import com.welvotix.sequispro.android.core.util.FieldUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class FieldChangeTransformer : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return upstream.flatMapIterable<Any> { intent ->
            intent as EsubSOFIInsuredMedicalHeavySmokerIntent.OnFieldContentChange
            val listFieldViewParam = intent.lastListFieldViewParam

            val newListFieldViewParam = ArrayList(listFieldViewParam)
            FieldUtil.findFieldById(intent.changedFieldId, listFieldViewParam)

            listOf(EsubSOFIInsuredMedicalHeavySmokerState.SubmitField(newListFieldViewParam))
        }
    }
}
