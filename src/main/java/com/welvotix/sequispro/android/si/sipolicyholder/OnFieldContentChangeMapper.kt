/*
 * Answers a field content change by re-emitting the intent's current field list, copied into a new
 * ArrayList, as one SubmitField state. No validation happens on this path, and the copy keeps the
 * emitted state from sharing the intent's list instance.
 */
package com.welvotix.sequispro.android.si.sipolicyholder

import com.welvotix.sequispro.android.core.util.FieldUtil

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

object OnFieldContentChangeMapper: Function<SIPolicyHolderIntent, Observable<List<SIPolicyHolderState>>> {
    override fun apply(t: SIPolicyHolderIntent): Observable<List<SIPolicyHolderState>> {
        return t
            .let { it as SIPolicyHolderIntent.OnFieldContentChange }
            .run {
                ArrayList(lastListFieldViewParam)
                    .let {
                        Observable
                            .just(listOf<SIPolicyHolderState>(SIPolicyHolderState.SubmitField(it)))
                    }
                    .also { FieldUtil.findFieldById(changedFieldId, lastListFieldViewParam) }
            }
    }
}
