/*
 * Handles OnFieldContentChange intents by emitting a copy of the intent's field list as a
 * SubmitField state, so the view redraws the fields as they were sent. The cast assumes every item
 * is OnFieldContentChange, which holds when the merging ComposerFunction filters the stream with
 * ofType first.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoappliedinsurancecreateedit

import com.welvotix.sequispro.android.core.util.FieldUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class MainThreadScheduler :
    ObservableTransformer<EsubInsuranceInfoAppliedCreateEditIntent, EsubInsuranceInfoAppliedCreateEditState> {
    override fun apply(it: Observable<EsubInsuranceInfoAppliedCreateEditIntent>): ObservableSource<EsubInsuranceInfoAppliedCreateEditState> {
        return it.flatMap { state ->
            val onFieldContentChange = state as EsubInsuranceInfoAppliedCreateEditIntent.OnFieldContentChange
            val listFieldViewParam = onFieldContentChange.listFieldViewParam
            // The emitted list is a separate copy, not the list held by the intent.
            val newListFieldViewParam = ArrayList(listFieldViewParam)

            val updateRequiredField = Observable.just<EsubInsuranceInfoAppliedCreateEditState>(
                EsubInsuranceInfoAppliedCreateEditState.SubmitField(newListFieldViewParam)
            )

            val fieldViewParam = FieldUtil.findFieldById(onFieldContentChange.changedFieldId, listFieldViewParam)

            updateRequiredField
        }
    }
}
