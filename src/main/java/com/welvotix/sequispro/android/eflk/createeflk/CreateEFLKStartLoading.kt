/*
 * Hook for doOnSubscribe that shows the loading indicator only when built with loading set to
 * true; with false it does nothing.
 */
package com.welvotix.sequispro.android.eflk.createeflk

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class CreateEFLKStartLoading(val loading: Boolean, val presenter: CreateEFLKPresenterImpl) : Consumer<Disposable> {

    override fun accept(t: Disposable) {
        if (loading) {
            presenter.view.showLoading(true)
        }
    }
}
