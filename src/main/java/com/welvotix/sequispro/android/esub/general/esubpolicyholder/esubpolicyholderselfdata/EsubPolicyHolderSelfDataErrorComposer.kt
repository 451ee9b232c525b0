package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderselfdata

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubPolicyHolderSelfDataErrorComposer : ObservableTransformer<Any, Any> {
    /**
     * The error becomes one final item and the stream completes. Intents after that are no longer
     * processed.
     */
    override fun apply(it: Observable<Any>) = it.onErrorReturn(ErrorComposerMapper.instance)
}
