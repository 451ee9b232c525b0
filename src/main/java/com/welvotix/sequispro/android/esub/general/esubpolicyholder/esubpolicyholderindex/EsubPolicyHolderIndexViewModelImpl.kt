/*
 * Exposes the index as an intent relay feeding a state stream: handleReload pushes a Reload into
 * the relay, and listen composes the relay through the mode 1 composer, which delegates to
 * reloadComposer.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderindex

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubVerifierUsecase

import io.reactivex.rxjava3.core.Observable

class EsubPolicyHolderIndexViewModelImpl(
    val resourceUsecase: ResourceUsecase,
    val esubVerifierUsecase: EsubVerifierUsecase
) : EsubPolicyHolderIndexViewModel {

    /**
     * A PublishRelay keeps no past values, so a reload sent before listen is subscribed is lost.
     */
    private val intentSubject = PublishRelay.create<EsubPolicyHolderIndexIntent>()
    private val intentComposer = EsubPolicyHolderIndexComposer(this, 1)
    internal val reloadComposer = EsubPolicyHolderIndexComposer(this, 0)

    override fun handleReload(reload: EsubPolicyHolderIndexIntent.Reload) {
        intentSubject.accept(reload)
    }

    override fun listen(): Observable<EsubPolicyHolderIndexState> {
        return intentSubject
            .compose(intentComposer)
    }

}
