/*
 * Hook for doOnSubscribe that turns on the view's loading indicator as soon as a chain is
 * subscribed.
 */
package com.welvotix.sequispro.android.eflk.createeflk

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class CreateEFLKShowLoading(val presenter: CreateEFLKPresenterImpl) : Consumer<Disposable> {

    override fun accept(t: Disposable) {
        presenter.view.showLoading(true)
    }
}
