/*
 * Answers a field content change by resubmitting the intent's field list with its values
 * unchanged. The list is wrapped in a new ArrayList, so the emitted state holds a different list
 * instance from the intent.
 */
package com.welvotix.sequispro.android.si.siinsured

import com.welvotix.sequispro.android.core.util.FieldUtil

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal object FieldChangeFunction : Function<SIInsuredIntent, Observable<SIInsuredState>> {
    override fun apply(t: SIInsuredIntent): Observable<SIInsuredState> {
        t as SIInsuredIntent.OnFieldContentChange
        val listFieldViewParam = t.lastListFieldViewParam
        FieldUtil.findFieldById(t.changedFieldId, listFieldViewParam)

        return Observable.just(
            (
                SIInsuredState.SubmitField(
                    listFieldViewParam = ArrayList(listFieldViewParam)
                )
            )
        )
    }
}
