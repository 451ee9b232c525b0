/*
 * Shows the view's loading indicator when a subscription starts. The value must be a Disposable,
 * or the cast throws.
 */
package com.welvotix.sequispro.android.eflk.myeflk

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

internal class ShowLoadingConsumer<T : Any>(private val presenter: MyEFLKPresenterImpl) : Consumer<T> {
    override fun accept(t: T) {
        t as Disposable
        presenter.view.showLoading(true)
    }
}
