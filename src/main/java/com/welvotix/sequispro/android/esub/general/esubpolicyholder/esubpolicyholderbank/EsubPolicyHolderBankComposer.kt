/*
 * Turns the bank screen's intent stream into actions, with one transformer class whose behaviour
 * is picked by the integer kind. The kinds INIT and CLICK_SAVE flat-map each intent through a
 * mapper built from the view model. Any other kind splits the stream by intent subtype and sends
 * each subtype through the matching composer that the view model holds, so those composers must
 * already exist when apply runs.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderbank

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// kind selects which of the view model's intent transformers this instance performs
class EsubPolicyHolderBankComposer internal constructor(
    private val viewModel: EsubPolicyHolderBankViewModelImpl,
    private val kind: Int
) : ObservableTransformer<EsubPolicyHolderBankIntent, EsubPolicyHolderBankAction> {
    override fun apply(
        upstream: Observable<EsubPolicyHolderBankIntent>
    ): ObservableSource<EsubPolicyHolderBankAction> {
        return when (kind) {
            INIT -> upstream.flatMap(InitMapper(viewModel))
            CLICK_SAVE -> upstream.flatMap(ClickSaveMapper(viewModel))
            else -> {
                // Each ofType branch sees only its own subtype, so an intent that is not Init,
                // OnFieldContentChange or ClickSave yields no action; the three branch outputs are
                // merged into one stream.
                Observable.merge(
                    listOf(
                        upstream.ofType(EsubPolicyHolderBankIntent.Init::class.java)
                            .compose(viewModel.initComposer),
                        upstream.ofType(EsubPolicyHolderBankIntent.OnFieldContentChange::class.java)
                            .compose(viewModel.onFieldContentChangeComposer),
                        upstream.ofType(EsubPolicyHolderBankIntent.ClickSave::class.java)
                            .compose(viewModel.clickSaveComposer),
                    )
                )
            }
        }
    }

    companion object {
        /**
         * CLICK_SAVE is 0 and INIT is 1, so any other value, such as 2, selects the merging
         * branch.
         */
        const val CLICK_SAVE = 0
        const val INIT = 1
    }
}
