/*
 * Replaces an upstream error with a single Error state list, then completes.
 */
package com.welvotix.sequispro.android.si.siwithdrawallist

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class ErrorTransformer : ObservableTransformer<List<SIWithdrawalState>, List<SIWithdrawalState>> {
    override fun apply(observable: Observable<List<SIWithdrawalState>>): ObservableSource<List<SIWithdrawalState>> {
        // onErrorReturn ends the stream after the substitute, so the composers apply this to each
        // request and later intents are still processed.
        return observable.onErrorReturn { throwable ->
            listOf(
                SIWithdrawalState.Error(
                    StringUtil.getErrorMessage(
                        throwable
                    )
                )
            )
        }
    }
}
