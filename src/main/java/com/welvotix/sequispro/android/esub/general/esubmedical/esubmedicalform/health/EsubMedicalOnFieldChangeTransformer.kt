/*
 * Answers each field-change intent by sending the incoming fields back unchanged as a SubmitField
 * state, with no validation or error update.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.health

import com.welvotix.sequispro.android.core.util.FieldUtil

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubMedicalOnFieldChangeTransformer : ObservableTransformer<EsubMedicalHealthIntent, EsubMedicalHealthState> {
    override fun apply(it: Observable<EsubMedicalHealthIntent>): ObservableSource<EsubMedicalHealthState> {
        return it
            .flatMapIterable {
                // This cast relies on upstream filtering to OnFieldContentChange, and any other
                // intent type would throw.
                val change = it as EsubMedicalHealthIntent.OnFieldContentChange
                val originalFields = change.lastListFieldViewParam
                // A mutable copy of the list is emitted, not the list the intent carries.
                val modifiedFields = change.lastListFieldViewParam.toMutableList()

                // The looked-up field is not used; the fields are submitted as they came
                FieldUtil.findFieldById(change.changedFieldId, originalFields)

                return@flatMapIterable listOf(EsubMedicalHealthState.SubmitField(modifiedFields))
            }
    }
}
