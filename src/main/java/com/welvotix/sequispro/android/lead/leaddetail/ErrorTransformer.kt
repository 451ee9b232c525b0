/*
 * Turns an error in a stream of state lists into one final list holding a LeadDetailState.Error
 * with the message from StringUtil.getErrorMessage.
 */
package com.welvotix.sequispro.android.lead.leaddetail

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class ErrorTransformer: ObservableTransformer<List<LeadDetailState>, List<LeadDetailState>> {
    override fun apply(upstream: Observable<List<LeadDetailState>>): ObservableSource<List<LeadDetailState>> {
        return upstream
                .onErrorReturn {
                    listOf(LeadDetailState.Error(
                            StringUtil.getErrorMessage(it)
                    ))
                }
    }
}
