/*
 * Pushes intents into a PublishRelay and exposes states by composing that relay through
 * StateComposer. StateComposer passes Init intents to InitComposer, which expands each one into
 * states using EsubBeneficiaryAddNewInitComposer. The relay keeps no past intents, so an intent
 * accepted before listen() is subscribed produces no state.
 */
package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiaryaddnew

import com.welvotix.sequispro.android.core.usecase.RelationUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import com.jakewharton.rxrelay3.PublishRelay

class EsubBeneficiaryAddNewViewModelImpl(
    internal val resourceUsecase: ResourceUsecase,
    internal val relationUsecase: RelationUsecase
) : EsubBeneficiaryAddNewViewModel {

    private val intentRelay = PublishRelay.create<EsubBeneficiaryAddNewIntent>()
    private val stateTransformer = StateComposer(this)
    /**
     * StateComposer reads this field only in apply, which runs when listen() is called. So it is
     * set by then even though stateTransformer is built first.
     */
    internal val initComposer = InitComposer(this)

    override fun processIntent(intent: EsubBeneficiaryAddNewIntent.Init) {
        intentRelay.accept(intent)
    }

    override fun listen(): Observable<EsubBeneficiaryAddNewState> {
        return intentRelay.compose(stateTransformer)
    }

    internal class InitComposer(private val viewModel: EsubBeneficiaryAddNewViewModelImpl) :
        ObservableTransformer<EsubBeneficiaryAddNewIntent.Init, EsubBeneficiaryAddNewState> {
        override fun apply(upstream: Observable<EsubBeneficiaryAddNewIntent.Init>): ObservableSource<EsubBeneficiaryAddNewState> {
            // flatMapIterable emits every state in the returned list, in order.
            return upstream.flatMapIterable(EsubBeneficiaryAddNewInitComposer(viewModel))
        }

    }

}
