/*
 * Handles OnFieldContentChange intents by sending the last field list again, as a copy inside a
 * SubmitField state in a one-element list. Each intent is cast without a check, so the stream must
 * already be filtered to that type, as the view model's mode 2 transformer does.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.hivaids

import com.welvotix.sequispro.android.core.util.FieldUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Function

internal class FieldChangeTransformer :
    ObservableTransformer<EsubMedicalHivAidsIntent, Any> {

    override fun apply(observable: Observable<EsubMedicalHivAidsIntent>): ObservableSource<Any> {
        return observable.map(Function { intent ->
            val change = intent as EsubMedicalHivAidsIntent.OnFieldContentChange
            val lastList = change.lastListFieldViewParam
            val newList = lastList.toMutableList()
            FieldUtil.findFieldById(change.changedFieldId, lastList)
            val state = EsubMedicalHivAidsState.SubmitField(newList)
            listOf(state)
        })
    }
}
