/*
 * Turns field actions into field states, with the branch picked by kind. ON_FIELD_CONTENT_CHANGE
 * flat-maps each action through OnFieldContentChangeMapper; any other kind keeps the upstream and,
 * on an error, resumes with the source that ErrorMapper returns.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderbank

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubPolicyHolderBankFieldComposer(
    private val kind: Int,
) : ObservableTransformer<EsubPolicyHolderBankFieldAction, EsubPolicyHolderBankFieldState> {
    override fun apply(
        upstream: Observable<EsubPolicyHolderBankFieldAction>,
    ): ObservableSource<EsubPolicyHolderBankFieldState> {
        return when (kind) {
            ON_FIELD_CONTENT_CHANGE -> upstream.flatMap(OnFieldContentChangeMapper)
            else -> {
                upstream.onErrorResumeNext(ErrorMapper)
            }
        }
    }

    companion object {
        /**
         * Any kind other than 0, such as 1, takes the error-recovery branch.
         */
        const val ON_FIELD_CONTENT_CHANGE = 0
    }
}
