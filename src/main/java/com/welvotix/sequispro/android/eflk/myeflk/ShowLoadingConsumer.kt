package com.welvotix.sequispro.android.eflk.myeflk

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * Shows loading for any value. A value that is not a Disposable makes the cast throw.
 */
private class ShowLoadingConsumer<T>(private val presenter: MyEFLKPresenterImpl) : Consumer<T> {
    override fun accept(t: T) {
        t as Disposable
        presenter.view.showLoading(true)
    }
}
