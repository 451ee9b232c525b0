/*
 * Answers a field change by re-emitting the current field list, unchanged, as a SubmitField state;
 * it runs no verification on the changed field.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderbank


import com.welvotix.sequispro.android.core.util.FieldUtil

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal object OnFieldContentChangeFunction : Function<EsubPolicyHolderBankIntent, Observable<EsubPolicyHolderBankState>> {

    override fun apply(t: EsubPolicyHolderBankIntent): Observable<EsubPolicyHolderBankState> {
        // The cast throws unless ListenComposer routed an OnFieldContentChange intent here.
        val intent = t as EsubPolicyHolderBankIntent.OnFieldContentChange

        // The state gets its own copy of the list rather than the intent's instance.
        val newLastListFieldViewParam = ArrayList(intent.lastListFieldViewParam)

        val result = Observable.just<EsubPolicyHolderBankState>(
                EsubPolicyHolderBankState.SubmitField(
                                newLastListFieldViewParam
                        )
        )

        FieldUtil.findFieldById(
                intent.changedFieldId,
                intent.lastListFieldViewParam
        )

        return result
    }

}
