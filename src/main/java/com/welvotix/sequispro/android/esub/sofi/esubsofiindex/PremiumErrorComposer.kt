/*
 * Serves two error roles in the premium flow. As a transformer it ends a failed state stream with
 * the state IndexErrorComposer gives, and as a function it wraps a failure into PremiumData.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiindex

import com.welvotix.sequispro.android.core.server.contract.GetEsubPremiumInfoResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Function

class PremiumErrorComposer() : ObservableTransformer<EsubSOFIIndexState, EsubSOFIIndexState>,
    Function<Throwable, EsubSOFIIndexViewModelImpl.PremiumData> {
    override fun apply(upstream: Observable<EsubSOFIIndexState>): ObservableSource<EsubSOFIIndexState> {
        // onErrorReturn emits that one state and then completes, so no later states follow an
        // error.
        return upstream.onErrorReturn(IndexErrorComposer)
    }

    // A failure yields premium data holding the error and an empty response
    override fun apply(throwable: Throwable): EsubSOFIIndexViewModelImpl.PremiumData {
        return EsubSOFIIndexViewModelImpl.PremiumData(throwable, GetEsubPremiumInfoResponse())
    }
}
